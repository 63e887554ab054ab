/*
 * RxJava error handler that only prints the throwable's stack trace.
 */
package tr.com.solranor.besvakit.view

import io.reactivex.functions.Consumer

internal object ErrorPrinter : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
