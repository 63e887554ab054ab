/*
 * Command that runs its action without using the value and is always executable.
 */
package org.fs.mvvm.common

class RelayCommandType(private val action: ActionType): CommandType<Any> {

    override fun execute(value: Any?) {
        action.execute()
    }

    override fun canExecute(value: Any?): Boolean = true
}
