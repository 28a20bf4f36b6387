// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.getter

/**
 * Computes a value once for each param.
 */
class ParamGetter<P, V>(private val getter: (P) -> V) {

    private val values = HashMap<P, V>()

    operator fun invoke(param: P): V = synchronized(values) {
        values.getOrPut(param) { getter(param) }
    }

}
