// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.producer

/**
 * A producer that always has a value: a new listener gets it at once.
 */
abstract class AlwaysProducer<T> : Producer<T>() {

    abstract val value: T

    override fun attach(listener: (T) -> Unit) {
        super.attach(listener)
        listener(value)
    }

    protected fun onValueChanged() = call(value)

}
