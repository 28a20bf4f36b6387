// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.getter

/**
 * Computes one value with getter on the first get and returns it until clear.
 */
open class MutableGetter<P, V>(private val getter: (P) -> V) {

    private var value: V? = null

    private var hasValue = false

    val existence: V?
        get() = synchronized(this) { value }

    operator fun get(param: P): V = synchronized(this) {
        if (!hasValue) {
            value = getter(param)
            hasValue = true
        }
        @Suppress("UNCHECKED_CAST")
        value as V
    }

    fun clear() = synchronized(this) {
        value = null
        hasValue = false
    }

}
