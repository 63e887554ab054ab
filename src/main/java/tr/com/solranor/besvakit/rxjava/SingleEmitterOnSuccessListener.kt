/*
 * Forwards a task's successful result to a Single, turning a null result into a
 * NullPointerException because RxJava Singles cannot emit null.
 */
package tr.com.solranor.besvakit.rxjava

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleEmitter

class SingleEmitterOnSuccessListener<T>(private val emitter: SingleEmitter<T>) : OnSuccessListener<T> {
    override fun onSuccess(data: T) = if (data != null) emitter.onSuccess(data) else emitter.onError(NullPointerException("onSuccess called with null."))
}
