package ru.melvovio.androidutils.utils.handler

import android.os.Handler
import android.os.Looper
import ru.melvovio.jutils.TimeValue

/**
 * Runs action on the main thread after timeOut, unless cancelled first.
 */
class HandlerWaiter(timeOut: TimeValue, private val action: () -> Unit) {

    private val handler = Handler(Looper.getMainLooper())

    private var pending = true

    private val step = Runnable { if (take()) action() }

    init {
        handler.postDelayed(step, timeOut.milliseconds)
    }

    /**
     * Reads pending and clears it in one locked step, so only one of step and cancel can win.
     */
    private fun take() = synchronized(this) { pending.also { pending = false } }

    /**
     * Returns whether the action was still pending, so it will now never run.
     */
    fun cancel(): Boolean {
        // removeCallbacks cannot stop a step that has already started; take() settles which one
        // wins.
        handler.removeCallbacks(step)
        return take()
    }

}
