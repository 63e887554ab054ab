/*
 * Adapts a Play services task failure listener so the task's exception becomes the Single's error.
 */
package tr.com.solranor.besvakit.rxjava

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.SingleEmitter

class SingleEmitterOnFailureListener<T>(private val emitter: SingleEmitter<T>) : OnFailureListener {
    override fun onFailure(error: Exception) = emitter.onError(error)
}
