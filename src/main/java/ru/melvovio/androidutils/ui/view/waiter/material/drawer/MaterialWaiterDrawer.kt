/*
 * Each frame is drawn from the current uptime alone; between calls only the reused paints and
 * rects carry over. Both colours have their alpha scaled by the visibility fraction. The
 * background fills the bounds, and then the arc is drawn centred in them. The start phase cycles
 * once per period, the end phase is offset from it by fazesDistancePercentage, and both are mapped
 * through the interpolator plus a rotation offset that keeps rising.
 */
package ru.melvovio.androidutils.ui.view.waiter.material.drawer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import ru.melvovio.androidutils.ui.view.waiter.drawer.WaiterDrawer
import ru.melvovio.androidutils.ui.view.waiter.material.drawer.params.MaterialWaiterAnimationParams
import ru.melvovio.androidutils.ui.view.waiter.material.drawer.params.MaterialWaiterColor
import ru.melvovio.androidutils.ui.view.waiter.material.drawer.params.MaterialWaiterSize

/**
 * The spinner of WaiterDrawable with the Material parameters: an arc whose two ends chase each
 * other round the circle while the whole arc turns, over a background; both fade with the
 * visibility.
 */
class MaterialWaiterDrawer(
        context: Context,
        size: MaterialWaiterSize = MaterialWaiterSize.DEFAULT,
        color: MaterialWaiterColor = MaterialWaiterColor.DEFAULT,
        private val animationParams: MaterialWaiterAnimationParams = MaterialWaiterAnimationParams.DEFAULT
) : WaiterDrawer {

    companion object {
        private const val DEGREES_IN_CIRCLE = 360
    }

    /**
     * Sizes are converted to pixels once, at construction, using the given context.
     */
    private val radius = size.radius.getPx(context)

    private val lineWidth = size.lineWidth.getPx(context)

    private val preferredSize = size.preferredSize.getPxInt(context)

    private val foregroundColor = color.foreground.get(context)

    private val backgroundColor = color.background.get(context)

    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = size.lineCap
        strokeWidth = lineWidth
    }

    /**
     * Default fill style, so drawRect paints the whole bounds.
     */
    private val backgroundPaint = Paint()

    private val bounds = RectF()

    private val arcRect = RectF()

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) =
            bounds.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

    override fun getPreferredWidth() = preferredSize

    override fun getPreferredHeight() = preferredSize

    override fun draw(canvas: Canvas, visibilityPercentage: Float) {
        backgroundPaint.color = withAlpha(backgroundColor, visibilityPercentage)
        foregroundPaint.color = withAlpha(foregroundColor, visibilityPercentage)
        canvas.drawRect(bounds, backgroundPaint)

        val period = animationParams.period.milliseconds
        val time = SystemClock.uptimeMillis()
        // For example, a period of 1000 ms at uptime 12345 gives a phase of 0.345.
        val startFaze = (time % period).toFloat() / period
        // Wraps past 1; for example, 0.8 + 0.3 gives 0.1.
        val endFaze = (startFaze + animationParams.fazesDistancePercentage.toFloat()) % 1
        // Turns the whole arc one degree per degreesOffsetFactor milliseconds, wrapping at 360.
        val degreesOffset = (time / animationParams.degreesOffsetFactor % DEGREES_IN_CIRCLE).toFloat()

        // The phase is squared before interpolation, so each end moves slowly early in the cycle
        // and fast near its end.
        fun fazeToAngle(faze: Float) =
                animationParams.lineSidesInterpolator.getInterpolation(faze * faze) * DEGREES_IN_CIRCLE + degreesOffset

        val startAngle = fazeToAngle(startFaze) % DEGREES_IN_CIRCLE
        // The sweep is the clockwise distance from start to end; negative values wrap. For
        // example, start 350 and end 20 give -330 + 360 = 30.
        var sweepAngle = fazeToAngle(endFaze) % DEGREES_IN_CIRCLE - startAngle
        if (sweepAngle < 0) sweepAngle += DEGREES_IN_CIRCLE

        // Inset by half the stroke, so the stroke's outer edge stays within the radius.
        val arcRadius = radius - lineWidth / 2
        arcRect.set(bounds.centerX() - arcRadius, bounds.centerY() - arcRadius, bounds.centerX() + arcRadius, bounds.centerY() + arcRadius)
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, foregroundPaint)
    }

    /**
     * Only the alpha is scaled; for example, alpha 255 at 0.5 becomes 127.
     */
    private fun withAlpha(color: Int, visibilityPercentage: Float) =
            Color.argb((Color.alpha(color) * visibilityPercentage).toInt(), Color.red(color), Color.green(color), Color.blue(color))

}
