/*
 * Lets a Play services Task back Single.create, since the inherited subscribe attaches listeners
 * built by the factory, SingleTaskListenerFactory by default.
 */
package tr.com.solranor.besvakit.rxjava

import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class SingleTaskOnSubscribe<T>(
    task: Task<T>,
    factory: TaskListenerFactory<T, in SingleEmitter<T>>
) : TaskOnSubscribe<T, SingleEmitter<T>>(task, factory), SingleOnSubscribe<T> {
    constructor(task: Task<T>) : this (task, SingleTaskListenerFactory())
}
