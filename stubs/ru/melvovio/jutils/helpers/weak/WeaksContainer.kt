// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.helpers.weak

import java.lang.ref.WeakReference

/**
 * Holds its items weakly; iteration sees only the items still alive.
 */
class WeaksContainer<T> : Iterable<T> {

    private val references = ArrayList<WeakReference<T>>()

    fun add(item: T) = synchronized(references) {
        references.removeAll { it.get() == null }
        references.add(WeakReference(item))
    }

    override fun iterator(): Iterator<T> =
            synchronized(references) { references.mapNotNull { it.get() } }.iterator()

}
