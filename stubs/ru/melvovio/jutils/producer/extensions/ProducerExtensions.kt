// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.producer.extensions

import ru.melvovio.jutils.producer.ActualProducerSimple
import ru.melvovio.jutils.producer.ChainProducer
import ru.melvovio.jutils.producer.Producer

/**
 * Passes the source's values on only while condition is true.
 */
fun <T> Producer<T>.observeWhen(condition: Producer<Boolean>): Producer<T> {
    val source = this
    return object : Producer<T>() {
        private var observing = false
        private val sourceListener: (T) -> Unit = ::call
        private val conditionListener: (Boolean) -> Unit = { observe(it) }

        private fun observe(observe: Boolean) {
            if (observing == observe) return
            observing = observe
            if (observe) source.attach(sourceListener) else source.detach(sourceListener)
        }

        override fun onFirstAttached() = condition.attach(conditionListener)

        override fun onLastDetached() {
            condition.detach(conditionListener)
            observe(false)
        }
    }
}

/**
 * Keeps listener attached to the source while condition is true.
 */
fun <T> Producer<T>.observeWhen(condition: Producer<Boolean>, listener: (T) -> Unit) =
        observeWhen(condition).attach(listener)

fun Producer<Boolean>.toFloat(): Producer<Float> = map { if (it) 1f else 0f }

fun <T> T.toProducer(): Producer<T> = ActualProducerSimple(this)

/**
 * Drops a value equal to the one passed on before it.
 */
fun <T> Producer<T>.filterUnique(): Producer<T> {
    var last: Any? = Unit
    return ChainProducer(this) { value, emit ->
        if (last != value) {
            last = value
            emit(value)
        }
    }
}
