/*
 * Cannot be instantiated, and its companion object declares no binding adapters.
 */
package org.fs.mvvm.adapters

class NavigationViewBindingAdapter private constructor() {

    companion object
}
