/*
 * Builds the success and failure listeners that route a Task's outcome into an emitter of type E.
 */
package tr.com.solranor.besvakit.rxjava

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

interface TaskListenerFactory<T, E> {

    fun newOnSuccessListener(emitter: E): OnSuccessListener<T>
    fun newOnFailureListener(emitter: E): OnFailureListener

}
