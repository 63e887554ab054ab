/*
 * Cannot be instantiated, and its companion object declares no binding adapters.
 */
package org.fs.mvvm.adapters

class SlidingPaneLayoutBindingAdapter private constructor() {

    companion object
}
