/*
 * Cannot be instantiated, and its companion object declares no binding adapters.
 */
package org.fs.mvvm.adapters

class ViewPagerBindingAdapter private constructor() {

    companion object
}
