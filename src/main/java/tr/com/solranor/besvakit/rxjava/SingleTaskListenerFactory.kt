/*
 * Supplies the default listener pair for Single emitters: success goes through
 * SingleEmitterOnSuccessListener, which rejects null, and failure through
 * SingleEmitterOnFailureListener, which hands the exception to onError.
 */
package tr.com.solranor.besvakit.rxjava

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleEmitter

class SingleTaskListenerFactory<T> : TaskListenerFactory<T, SingleEmitter<T>> {
    override fun newOnSuccessListener(emitter: SingleEmitter<T>): OnSuccessListener<T> = SingleEmitterOnSuccessListener(emitter)
    override fun newOnFailureListener(emitter: SingleEmitter<T>): OnFailureListener = SingleEmitterOnFailureListener(emitter)
}
