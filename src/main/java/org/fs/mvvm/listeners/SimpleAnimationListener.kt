/*
 * Empty AnimationListener, so subclasses override only the callbacks they need.
 */
package org.fs.mvvm.listeners

import android.view.animation.Animation

open class SimpleAnimationListener: Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}
}
