/*
 * Stores and reads a PropertyInfo as a view tag, keyed by a property id.
 */
package org.fs.mvvm.util

import android.view.View
import org.fs.mvvm.model.PropertyInfo

class Properties private constructor() {

    companion object {
        fun<T> getPropertyInfo(view: View, propertyId: Int): PropertyInfo<T>? {
            // The cast is unchecked in T, so a wrong T surfaces later, at the caller.
            return view.getTag(propertyId) as PropertyInfo<T>?
        }

        fun<T> setPropertyInfo(view: View, property: PropertyInfo<out T>?, propertyId: Int){
            view.setTag(propertyId, property)
        }
    }
}
