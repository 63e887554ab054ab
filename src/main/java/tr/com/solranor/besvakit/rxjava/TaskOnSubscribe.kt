/*
 * On each subscribe, registers a new listener pair on the shared task, so every subscriber gets
 * its own route for the task's result or failure.
 */
package tr.com.solranor.besvakit.rxjava

import com.google.android.gms.tasks.Task

abstract class TaskOnSubscribe<T, E>(
    private val task: Task<T>,
    private val factory: TaskListenerFactory<T, in E>
) {

    fun subscribe(emitter: E) {
        task
            .addOnSuccessListener(factory.newOnSuccessListener(emitter))
            .addOnFailureListener(factory.newOnFailureListener(emitter))
    }

}
