/*
 * Holds one nullable, read-only value and is covariant in its type.
 */
package org.fs.mvvm.model

open class PropertyInfo<out T>(val value: T?)
