/*
 * Draws a circular loading spinner: draw fills the bounds with a background color, then strokes
 * one arc centered in them whose ends calcLineBounds derives from the current clock time, so each
 * call shows the frame for that moment. Colors, radius and stroke width are resolved once from the
 * context at construction.
 */
package ru.melvovio.androidutils.ui.drawables.waiter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.view.animation.FastOutSlowInInterpolator
import ru.melvovio.androidutils.ui.drawables.DrawableOpacity
import ru.melvovio.androidutils.ui.drawables.HDrawable

class WaiterDrawable(
        context: Context,
        size: WaiterDrawableSize = WaiterDrawableSize.MEDIUM,
        color: WaiterDrawableColor = WaiterDrawableColor.BLACK_ON_TRANSPARENT
) : HDrawable() {

    companion object {
        private const val PERIOD = 1400L
        private const val DEGREES_IN_CIRCLE = 360

        private const val DEGREES_OFFSET_FACTOR = 8

        private const val FAZES_DISTANCE_PERCENTAGE = 0.35f

        private const val LINE_WIDTH_BY_RADIUS = 0.2f

        private val LINE_SIDES_INTERPOLATOR = FastOutSlowInInterpolator()
    }

    private data class LineBounds(
            var start: Float = 0f,
            var end: Float = 0f
    )

    private val backgroundColor = color.background.get(context)
    private val foregroundColor = color.foreground.get(context)

    private val backgroundAlpha = Color.alpha(backgroundColor) / 255f
    private val foregroundAlpha = Color.alpha(foregroundColor) / 255f

    private val lineBounds = LineBounds()
    private val radius: Float

    private val lineWidth: Float
    private val lineWidthDiv2: Float

    private val foregroundPaint: Paint
    private val backgroundPaint: Paint

    init {
        radius = size.radius.getPx(context)

        // The stroke is a fifth of the radius, so a 16dp radius gives a 3.2dp line.
        lineWidth = radius * LINE_WIDTH_BY_RADIUS
        lineWidthDiv2 = lineWidth / 2

        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = foregroundColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.BUTT
            strokeWidth = lineWidth
        }

        backgroundPaint = Paint().apply {
            this.color = backgroundColor
        }
    }

    override fun draw(
            canvas: Canvas,
            width: Float,
            height: Float
    ) {
        canvas.drawRect(0f, 0f, width, height, backgroundPaint)

        calcLineBounds(lineBounds)

        val startAngle = lineBounds.start % DEGREES_IN_CIRCLE
        val endAngle = lineBounds.end % DEGREES_IN_CIRCLE

        // Wrapping a negative difference keeps the arc running clockwise from start to end; for
        // example, start 350 and end 20 give a 30 degree sweep.
        var sweepAngle = endAngle - startAngle
        if (sweepAngle < 0) {
            sweepAngle += DEGREES_IN_CIRCLE
        }

        val centerX = width / 2
        val centerY = height / 2

        // The oval is inset by half the stroke width because the stroke is centered on the oval,
        // so its outer edge stays on the radius.
        val rect = RectF(
                centerX - radius + lineWidthDiv2,
                centerY - radius + lineWidthDiv2,
                centerX + radius - lineWidthDiv2,
                centerY + radius - lineWidthDiv2
        )

        canvas.drawArc(
                rect,
                startAngle,
                sweepAngle,
                false,
                foregroundPaint
        )
    }

    private fun calcLineBounds(lineBounds: LineBounds) {
        val time = System.currentTimeMillis()

        // Both ends cycle through phases in [0, 1) every 1400 ms, with the end 0.35 ahead and
        // wrapped back below 1.
        val startFaze = (time % PERIOD).toFloat() / PERIOD
        var endFaze = startFaze + FAZES_DISTANCE_PERCENTAGE
        if (endFaze > 1) {
            endFaze -= 1
        }

        // The whole spinner also turns one degree every 8 ms, a full turn every 2880 ms.
        val degreesOffset = (time / DEGREES_OFFSET_FACTOR % DEGREES_IN_CIRCLE).toFloat()

        // Squares the phase, eases it, scales it to degrees and adds the rotation; at time 2800
        // the start phase is 0 and the offset is 350, so the start is 350.
        fun fazeToAngle(faze: Float): Float = (LINE_SIDES_INTERPOLATOR.getInterpolation(faze % 1 * (faze % 1)) * DEGREES_IN_CIRCLE) + degreesOffset

        lineBounds.start = fazeToAngle(startFaze)
        lineBounds.end = fazeToAngle(endFaze)
    }

    override val drawableOpacity: DrawableOpacity
        get() = DrawableOpacity.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        // Scales each paint's own color alpha by the requested value, so a transparent background
        // stays transparent and an opaque one at alpha 128 becomes 128.
        foregroundPaint.alpha = (foregroundAlpha * alpha).toInt()
        backgroundPaint.alpha = (backgroundAlpha * alpha).toInt()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        foregroundPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
    }

}
