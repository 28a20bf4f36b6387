// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.getter.base

interface GetterAsync<P, T> {

    suspend fun get(param: P): T

}

suspend fun <T> GetterAsync<Unit, T>.get(): T = get(Unit)
