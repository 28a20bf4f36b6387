// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.finisher

import ru.melvovio.jutils.helpers.Box
import ru.melvovio.jutils.producer.locked_producer.FinishersLockedProducer

/**
 * A one-shot result: block gets the callback that finishes it. Only the first result counts; it is
 * handed to every awaiting callback, and to each later one at once.
 */
class Finisher<T>(block: (onFinished: (T) -> Unit) -> Unit) {

    private var result: Box<T>? = null

    private val waiting = ArrayList<(T) -> Unit>()

    init {
        block(::finish)
    }

    private fun finish(value: T) {
        val toCall = synchronized(waiting) {
            if (result != null) return
            result = Box(value)
            waiting.toList().also { waiting.clear() }
        }
        toCall.forEach { it(value) }
    }

    fun await(onFinished: (T) -> Unit) {
        val finished = synchronized(waiting) {
            result ?: run { waiting.add(onFinished); null }
        }
        finished?.let { onFinished(it.value) }
    }

    /**
     * Keeps locker locked until this finishes.
     */
    fun addToLocker(locker: FinishersLockedProducer): Finisher<T> {
        locker.incLockCount()
        await { locker.decLockCount() }
        return this
    }

}
