package org.fs.mvvm.listeners

import android.animation.Animator

/**
 * Every callback is empty, so subclasses override only the events they need. Calling super from an
 * override does nothing, and no stubs are needed for the other events.
 */
open class SimpleAnimatorListener: Animator.AnimatorListener {
    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    override fun onAnimationStart(animation: Animator?) {}

    /**
     * Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.
     *
     * @param animation The animation which reached its end.
     */
    override fun onAnimationEnd(animation: Animator?) {}

    /**
     * Notifies the cancellation of the animation.
     *
     * @param animation The animation which was canceled.
     */
    override fun onAnimationCancel(animation: Animator?) {}

    /**
     * Notifies the repetition of the animation.
     *
     * @param animation The animation which was repeated.
     */
    override fun onAnimationRepeat(animation: Animator?) {}
}
