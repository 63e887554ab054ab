/*
 * The private constructor limits instances to the shared VALID and INVALID constants.
 */
package org.fs.mvvm.model

open class Validation private constructor(val valid: Boolean) {

    companion object {
        val VALID = Validation(true)
        val INVALID = Validation(false)
    }
}
