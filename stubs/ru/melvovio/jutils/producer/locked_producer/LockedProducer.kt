// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.producer.locked_producer

import kotlinx.coroutines.Job
import ru.melvovio.jutils.producer.AlwaysProducer

/**
 * Emits true while its lock count is above zero, false once it falls back to zero.
 */
open class LockedProducer : AlwaysProducer<Boolean>() {

    private var lockCount = 0

    override val value: Boolean
        get() = synchronized(this) { lockCount > 0 }

    fun incLockCount() {
        if (synchronized(this) { ++lockCount } == 1) onValueChanged()
    }

    fun decLockCount() {
        if (synchronized(this) { --lockCount } == 0) onValueChanged()
    }

}

class SuspendLockedProducer : LockedProducer()

class FinishersLockedProducer : LockedProducer()

class JobsLockedProducer : LockedProducer()

/**
 * Keeps lockedProducer locked until this job completes.
 */
fun <J : Job> J.addToLockedProducer(lockedProducer: LockedProducer?): J {
    lockedProducer ?: return this
    lockedProducer.incLockCount()
    invokeOnCompletion { lockedProducer.decLockCount() }
    return this
}
