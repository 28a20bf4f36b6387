/*
 * Calls its listeners with Unit once per period while active, through a Handler step that reposts
 * itself.
 */
package ru.melvovio.androidutils.utils

import android.os.Handler
import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.producer.Producer

open class HandlerMetronome(initialPeriod: TimeValue) : Producer<Unit>() {

    var period = TimeValue.MILLISECOND
        set(value) {
            // Values under one millisecond are clamped, so a 0 ms period becomes 1 ms.
            field = if (value.milliseconds < 1L) TimeValue.MILLISECOND else value
        }

    private val handler = Handler()

    var active = false
        set(value) = synchronized(this) {
            if (field == value) {
                return@synchronized
            }
            field = value
            if (value) {
                // Running the step directly fires the first tick at once, on the calling thread.
                step.run()
            } else {
                handler.removeCallbacks(step)
            }
        }

    private var step = INITIAL_STEP

    init {
        this.period = initialPeriod
        // The lambda reads step when it runs, so it reposts this same Runnable; the next tick is
        // posted before listeners are called.
        step = Runnable {
            synchronized(this) {
                if (!active) {
                    return@Runnable
                }
            }
            handler.postDelayed(step, period.milliseconds)
            call(Unit)
        }
    }

    fun start() {
        active = true
    }

    fun stop() {
        active = false
    }

    companion object {

        // Placeholder until the real step is created in init
        private val INITIAL_STEP = Runnable { }

    }

}
