package org.fs.mvvm.common

import android.os.Handler
import android.os.Looper

/**
 * Class to manage any action that need to be executed on the UI thread
 */
class ThreadManager private constructor() {

    companion object {

        private const val defaultDelay = 300L
        /**
         * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts
         * them.
         */
        private val handler = Handler(Looper.getMainLooper())

        fun runOnUiThread(task: Runnable) = handler.post(task)

        fun runOnUiThreadDelayed(task: Runnable, delay: Long = defaultDelay) = handler.postDelayed(task, delay)

        fun removeTask(task: Runnable) = handler.removeCallbacks(task)

        /**
         * A null token removes every pending task on this shared handler, including other
         * callers'.
         */
        fun clearAll() = handler.removeCallbacksAndMessages(null)
    }
}
