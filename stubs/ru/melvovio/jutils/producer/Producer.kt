// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.producer

import ru.melvovio.jutils.helpers.Box
import ru.melvovio.jutils.producer.detacher.ProducerDetachers

/**
 * Sends values to its listeners. Listeners are told apart by equals, so a new bound reference
 * detaches the one attached before.
 */
abstract class Producer<T> {

    private val listeners = ArrayList<(T) -> Unit>()

    open fun attach(listener: (T) -> Unit) {
        val first = synchronized(listeners) {
            listeners.add(listener)
            listeners.size == 1
        }
        if (first) onFirstAttached()
    }

    fun attach(detachers: ProducerDetachers, listener: (T) -> Unit) {
        attach(listener)
        detachers.add { detach(listener) }
    }

    fun detach(listener: (T) -> Unit) {
        val last = synchronized(listeners) {
            listeners.remove(listener) && listeners.isEmpty()
        }
        if (last) onLastDetached()
    }

    protected fun call(value: T) =
            synchronized(listeners) { listeners.toList() }.forEach { it(value) }

    protected open fun onFirstAttached() {}

    protected open fun onLastDetached() {}

    fun <R> map(transform: (T) -> R): Producer<R> =
            ChainProducer(this) { value, emit -> emit(transform(value)) }

}

/**
 * Listens to source while it has listeners itself, passing on what handle emits; a new listener
 * gets the last value passed on.
 */
internal open class ChainProducer<S, T>(
        private val source: Producer<S>,
        private val handle: (S, emit: (T) -> Unit) -> Unit
) : Producer<T>() {

    private var last: Box<T>? = null

    private val sourceListener: (S) -> Unit = { handle(it, ::emit) }

    protected fun emit(value: T) {
        last = Box(value)
        call(value)
    }

    override fun attach(listener: (T) -> Unit) {
        val known = last
        super.attach(listener)
        known?.let { listener(it.value) }
    }

    override fun onFirstAttached() = source.attach(sourceListener)

    override fun onLastDetached() {
        source.detach(sourceListener)
        last = null
    }

}
