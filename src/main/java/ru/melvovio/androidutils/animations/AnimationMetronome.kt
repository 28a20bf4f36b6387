package ru.melvovio.androidutils.animations

import ru.melvovio.androidutils.utils.HandlerMetronome
import ru.melvovio.jutils.TimeValue

/**
 * Ticks about once a frame while it has listeners.
 */
object AnimationMetronome : HandlerMetronome(TimeValue.MILLISECOND * 16) {

    /**
     * The tick period in milliseconds, 16 here.
     */
    val ticTime: Long
        get() = period.milliseconds

    /**
     * Ticking happens only while someone listens.
     */
    override fun onFirstAttached() = start()

    override fun onLastDetached() = stop()

}
