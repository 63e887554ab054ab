/*
 * Adapts a parameterized action and a predicate into a command. execute forwards the value to the
 * action, and canExecute asks the predicate, which by default accepts every value.
 */
package org.fs.mvvm.common

class ParameterizedRelayCommandType<T>(private val action: ParameterizedActionType<T>,
                                       private val predicate: PredicateType<T> = object : PredicateType<T> {
                                       override fun accept(o: T) = true
                                       }
                                       ): CommandType<T> {
    override fun execute(value: T?) {
        action.execute(value)
    }

    override fun canExecute(value: T?): Boolean {
        return predicate.accept(value)
    }
}
