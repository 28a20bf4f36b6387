// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.coroutines.suspend_cached_getter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.melvovio.jutils.possible.Possible
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.locked_producer.LockedProducer
import kotlin.coroutines.CoroutineContext

/**
 * Loads its value with suspend code when the first listener attaches, keeps the result and emits it
 * (data, or the error thrown); lockedProducer is locked while loading.
 */
class SuspendCachedGetter<T>(
        private val coroutineContext: CoroutineContext = Dispatchers.Default,
        private val loader: suspend () -> T
) : Producer<Possible<T>>() {

    val lockedProducer = LockedProducer()

    private var result: Possible<T>? = null

    private var loading = false

    override fun attach(listener: (Possible<T>) -> Unit) {
        super.attach(listener)
        synchronized(this) { result }?.let(listener)
    }

    override fun onFirstAttached() {
        synchronized(this) {
            if (loading || result != null) return
            loading = true
        }
        lockedProducer.incLockCount()
        CoroutineScope(coroutineContext).launch {
            val loaded = Possible.trySuccessCatchError { loader() }
            synchronized(this@SuspendCachedGetter) {
                result = loaded
                loading = false
            }
            lockedProducer.decLockCount()
            call(loaded)
        }
    }

}
