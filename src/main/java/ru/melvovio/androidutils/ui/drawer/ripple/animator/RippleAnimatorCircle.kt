/*
 * Animates one ripple circle in two timed phases. After newCircle, the radius grows toward
 * minPreferredRadius and alpha rises to 1 over minTime. After startMinToMax, the radius grows from
 * the value reached so far to maxRadius while alpha fades to 0 over minToMaxTime.
 * getDrawInfoOrDeactivate is polled each frame and returns one shared, mutated DrawInfo, or null
 * once finished.
 */
package ru.melvovio.androidutils.ui.drawer.ripple.animator

import android.graphics.PointF
import android.view.animation.Interpolator

class RippleAnimatorCircle(
        private val minInterpolator: Interpolator,
        private val minToMaxInterpolator: Interpolator,
        minTime: Long,
        minToMaxTime: Long,
        private val minPreferredRadius: Float,
        private val maxRadius: Float
) {

    data class DrawInfo(var center: PointF = PointF(), var radius: Float = 0f, var alpha: Float = 0f)

    var active: Boolean = false
        private set

    /**
     * A single instance is reused and returned by every call, so callers must read it before the
     * next call.
     */
    private val drawInfo = DrawInfo()
    private var started = 0.0
    private var minRadius = 0f
    private var minToMaxStarted: Double? = null
    private val minTime = minTime.toDouble()
    private val minToMaxTime = minToMaxTime.toDouble()

    fun newCircle(point: PointF) {
        setPosition(point)
        started = System.currentTimeMillis().toDouble()
        active = true
        minToMaxStarted = null
    }

    fun setPosition(point: PointF) {
        drawInfo.center.set(point)
    }

    private fun getMinEmergenceDrawInfo(): DrawInfo {
        val minPercentage = (System.currentTimeMillis() - started) / minTime
        // The clamp holds alpha and radius at their final values if emergence runs past minTime.
        val clampedMinPercentage = minPercentage.coerceAtMost(1.0)
        drawInfo.alpha = clampedMinPercentage.toFloat()
        drawInfo.radius = minPreferredRadius * minInterpolator.getInterpolation(clampedMinPercentage.toFloat())
        return drawInfo
    }

    fun startMinToMax() {
        minToMaxStarted = System.currentTimeMillis().toDouble()
        // Freezes the current emergence radius so the expansion continues from it. For example,
        // halfway through emergence with a linear interpolator, it starts at half of
        // minPreferredRadius.
        minRadius = getMinEmergenceDrawInfo().radius
    }

    fun getDrawInfoOrDeactivate(): DrawInfo? {

        if (!active) {
            return null
        }

        val minToMaxStarted = this.minToMaxStarted
        if (minToMaxStarted == null) {
            return getMinEmergenceDrawInfo()
        }

        val minToMaxTimePercentage = (System.currentTimeMillis() - minToMaxStarted) / minToMaxTime
        // Once the expansion time has elapsed, the circle deactivates, and it stays null until
        // newCircle.
        if (minToMaxTimePercentage >= 1) {
            active = false
            return null
        }

        drawInfo.alpha = (1 - minToMaxTimePercentage).toFloat()
        val minToMaxAnimationPercentage = minToMaxInterpolator.getInterpolation(minToMaxTimePercentage.toFloat())
        drawInfo.radius = minRadius + (maxRadius - minRadius) * minToMaxAnimationPercentage
        return drawInfo
    }
}
