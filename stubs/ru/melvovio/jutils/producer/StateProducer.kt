// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.producer

import ru.melvovio.jutils.helpers.Box

/**
 * Emits its state when it changes; a new listener gets the state, once one is set.
 */
abstract class StateProducer<T> : Producer<T>() {

    private var state: Box<T>? = null

    override fun attach(listener: (T) -> Unit) {
        super.attach(listener)
        state?.let { listener(it.value) }
    }

    protected fun updateIfChanged(value: T) {
        synchronized(this) {
            if (state?.let { it.value == value } == true) return
            state = Box(value)
        }
        call(value)
    }

}

open class StateProducerSimple<T> : StateProducer<T>() {

    fun updateState(value: T) = updateIfChanged(value)

}

class ActualProducerSimple<T>(initialValue: T) : StateProducer<T>() {

    init {
        updateIfChanged(initialValue)
    }

    fun updateValue(value: T) = updateIfChanged(value)

}
