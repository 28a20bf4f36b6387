// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.producer.detacher

class ProducerDetachers {

    private val detachers = ArrayList<() -> Unit>()

    fun add(detacher: () -> Unit) = synchronized(detachers) { detachers.add(detacher) }

    fun detachAllAndClear() =
            synchronized(detachers) { detachers.toList().also { detachers.clear() } }.forEach { it() }

}
