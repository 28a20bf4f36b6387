package ru.melvovio.androidutils.utils

import java.util.concurrent.atomic.AtomicInteger

private val lastId = AtomicInteger()

/**
 * Ids fit in 16 bits, as request codes must.
 */
fun generateId(): Int = lastId.incrementAndGet() and 0xFFFF

/**
 * Stores values under keys it generates itself, at most capacity of them.
 */
class AutokeyMapCache<K, V>(
        private val keyGenerator: () -> K,
        private val capacity: Int
) {

    private val values = HashMap<K, V>()

    /**
     * Returns the new key, or null when the cache is full.
     */
    fun put(value: V): K? = synchronized(values) {
        // A full cache refuses rather than evicting, so callers must remove keys once they are
        // done with them.
        if (values.size >= capacity) return null
        var key = keyGenerator()
        // Generated keys can repeat (generateId wraps after 65536), so draw again until a free one
        // comes; this ends only if the generator reaches a free key.
        while (values.containsKey(key)) key = keyGenerator()
        values[key] = value
        key
    }

    fun remove(key: K): V? = synchronized(values) { values.remove(key) }

}
