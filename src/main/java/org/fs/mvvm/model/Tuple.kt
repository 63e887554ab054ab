/*
 * Wraps a replaceable array and exposes its size, indexed lookup and emptiness.
 */
package org.fs.mvvm.model

open class Tuple<T>(var values: Array<out T>) {

    open fun size() = values.size

    open fun valueAt(position: Int) = values[position]

    open fun isNotEmpty() = !(values.size == 0)
}
