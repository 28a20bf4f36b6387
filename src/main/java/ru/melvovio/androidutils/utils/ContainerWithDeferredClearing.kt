/*
 * Shares one lazily created value among open connections and destroys it only after no connection
 * has existed for pauseBeforeClear. connect creates or reuses the value and cancels any pending
 * clear, while disconnect schedules the clear on the Handler once the list empties. All of these
 * steps hold the instance lock.
 */
package ru.melvovio.androidutils.utils

import android.os.Handler
import ru.melvovio.jutils.TimeValue

abstract class ContainerWithDeferredClearing<T : Any>(
        private val pauseBeforeClear: TimeValue
) {

    /**
     * Handler() binds to the Looper of the thread that constructs the container, so the clearing
     * callback runs there.
     */
    private val needClearRemoveHandler = Handler()

    /**
     * Runs on the Handler thread; a connect in the meantime cancels it, and one made after it was
     * dispatched is found under the lock, so the value is destroyed only if nobody reconnected.
     */
    private val needClearValueCallback = Runnable {
        synchronized(this) {
            if (value != null && connections.isEmpty()) {
                destroyValue(value!!)
                value = null
            }
        }
    }

    private var value: T? = null

    private val connections = ArrayList<Connection<T>>()

    class Connection<T : Any>(val value: T, private val container: ContainerWithDeferredClearing<T>) {

        fun disconnect() = container.disconnect(this)

    }

    /**
     * Disconnects at once, so when no other connection is open a clear is scheduled immediately.
     */
    fun get(): T {
        val connection = connect()
        val value = connection.value
        connection.disconnect()
        return value
    }

    fun connect(): Connection<T> {
        return synchronized(this) {
            val connection = Connection(getOrCreateValueForFirstConnection(), this)
            connections.add(connection)
            needClearRemoveHandler.removeCallbacks(needClearValueCallback)
            connection
        }
    }

    fun disconnect(connection: Connection<T>) = synchronized(this) {
        // remove returns false for an unknown or already closed connection, so a repeated
        // disconnect schedules nothing.
        if (connections.remove(connection) && connections.isEmpty()) {
            needClearRemoveHandler.postDelayed(needClearValueCallback, pauseBeforeClear.milliseconds)
        }
    }

    private fun getOrCreateValueForFirstConnection() = synchronized(this) {
        if (value != null) {
            return@synchronized value!!
        }
        val new = createValue()
        value = new
        new
    }

    protected abstract fun createValue(): T

    protected abstract fun destroyValue(content: T)

}
