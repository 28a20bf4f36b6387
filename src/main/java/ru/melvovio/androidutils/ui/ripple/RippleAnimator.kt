/*
 * Holds a list of circles and the one being pressed. Touches create, move and release circles.
 * Each change of press saves the current shadow alpha and time, and shadowAlpha ramps linearly
 * from there. While something animates and there are listeners, it is attached to
 * AnimationMetronome; each tick prunes finished circles, emits, and checks whether ticking is
 * still needed.
 */
package ru.melvovio.androidutils.ui.ripple

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.view.MotionEvent
import ru.melvovio.androidutils.animations.AnimationMetronome
import ru.melvovio.androidutils.ui.drawer.ripple.animator.RippleAnimatorCircle
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleInfo
import ru.melvovio.jutils.producer.Producer

/**
 * Ripple circles that start on a press, follow it and grow out when it ends, over a background
 * shading that rises while pressed and falls after. Emits on every frame while anything moves.
 */
class RippleAnimator(
        private val context: Context,
        private val rippleInfo: RippleInfo
) : Producer<Unit>() {

    private val circles = ArrayList<RippleAnimatorCircle>()

    private var pressedCircle: RippleAnimatorCircle? = null

    private var shadowAlphaAtChange = 0f

    private var shadowChanged = 0L

    private var ticking = false

    private var hasListeners = false

    private val onTic: (Unit) -> Unit = { onTic() }

    /**
     * Example: max 0.2, emergence 200 ms, 0.05 at the change; 100 ms later it is 0.05 + 0.2 * 100
     * / 200 = 0.15, and from 150 ms on it stays at the 0.2 cap.
     */
    val shadowAlpha: Float
        get() {
            val elapsed = (System.currentTimeMillis() - shadowChanged).toFloat()
            val max = rippleInfo.maxBackgroundShadowOpacity
            return if (pressedCircle != null) {
                (shadowAlphaAtChange + max * elapsed / rippleInfo.backgroundShadowEmergenceTime.milliseconds).coerceAtMost(max)
            } else {
                (shadowAlphaAtChange - max * elapsed / rippleInfo.backgroundShadowConcealmentTime.milliseconds).coerceAtLeast(0f)
            }
        }

    fun handleMotionEvent(motionEvent: MotionEvent) {
        val point = PointF(motionEvent.x, motionEvent.y)
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new down while a circle is still pressed lets the old circle grow out first.
                pressedCircle?.startMinToMax()
                // createCircle has already added the circle to circles.
                onPressedChanged(createCircle().apply { newCircle(point) })
            }
            MotionEvent.ACTION_MOVE -> pressedCircle?.setPosition(point)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressedCircle?.startMinToMax()
                onPressedChanged(null)
            }
        }
    }

    private fun createCircle() = RippleAnimatorCircle(
            minInterpolator = rippleInfo.minRadiusInterpolator,
            minToMaxInterpolator = rippleInfo.minToMaxRadiusInterpolator,
            minTime = rippleInfo.minCircleEmergenceTime.milliseconds,
            minToMaxTime = rippleInfo.minToMaxCircleTransformationTime.milliseconds,
            minPreferredRadius = rippleInfo.minCircleRadius.getPx(context),
            maxRadius = rippleInfo.maxCircleRadius.getPx(context)
    ).also { circles.add(it) }

    private fun onPressedChanged(circle: RippleAnimatorCircle?) {
        // The alpha is saved before pressedCircle changes, because shadowAlpha picks its rising or
        // falling formula from it; the other order would make the shading jump.
        shadowAlphaAtChange = shadowAlpha
        shadowChanged = System.currentTimeMillis()
        pressedCircle = circle
        updateTicking()
    }

    /**
     * Shading that is still fading keeps the animation running until it reaches 0.
     */
    private val animating: Boolean
        get() = pressedCircle != null || shadowAlpha > 0f || circles.isNotEmpty()

    fun draw(
            canvas: Canvas,
            drawRipple: (Canvas, RippleAnimatorCircle.DrawInfo) -> Unit,
            drawShadow: ((Canvas, Float) -> Unit)? = null
    ) {
        // Iterates over a copy, because finished circles are removed from the list during the
        // loop.
        circles.toList().forEach { circle ->
            circle.getDrawInfoOrDeactivate()?.let { drawRipple(canvas, it) } ?: circles.remove(circle)
        }
        drawShadow?.invoke(canvas, shadowAlpha)
    }

    private fun onTic() {
        circles.removeAll { !it.active || it.getDrawInfoOrDeactivate() == null }
        call(Unit)
        updateTicking()
    }

    private fun updateTicking() {
        val needTicking = animating && hasListeners
        // Returns early so the metronome never gets the same listener twice or a detach without an
        // attach.
        if (ticking == needTicking) return
        ticking = needTicking
        if (needTicking) AnimationMetronome.attach(onTic) else AnimationMetronome.detach(onTic)
    }

    override fun onFirstAttached() {
        hasListeners = true
        updateTicking()
    }

    override fun onLastDetached() {
        hasListeners = false
        updateTicking()
    }

}
