/*
 * Fills its bounds with a linear gradient shader. The shader is rebuilt whenever the bounds or the
 * layout direction change, so draw only paints the rect with the prepared paint. Alpha and color
 * filter go straight to that paint.
 */
package ru.melvovio.androidutils.ui.drawables

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.utils.types_utils.ColorUtils
import ru.melvovio.androidutils.ui.utils.types_utils.isRTL

/**
 * A shadow strip: color at fromSide fading to transparent at the opposite edge.
 */
class ShadowLineDrawable(
        private val context: Context,
        private val fromSide: Side,
        private val color: ColorGetter
) : Drawable() {

    private val paint = Paint()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateShader()
    }

    override fun onLayoutDirectionChanged(layoutDirection: Int): Boolean {
        updateShader()
        // Returning true tells the framework the drawable changed visibly, since the gradient may
        // now run the other way.
        return true
    }

    private fun updateShader() {
        val start = color.get(context)
        // The same color at alpha 0, so the gradient fades only in opacity and not in hue.
        val end = ColorUtils.colorWithAlpha(start, 0f)
        val left = bounds.left.toFloat()
        val top = bounds.top.toFloat()
        val right = bounds.right.toFloat()
        val bottom = bounds.bottom.toFloat()
        // Example: START in RTL, or END in LTR, gives false, so the gradient starts at the right
        // edge. TOP and BOTTOM ignore this value.
        val fromLeft = (fromSide == Side.START) != isRTL()
        // START and END both fall to the else branch, where fromLeft picks the direction.
        paint.shader = when (fromSide) {
            Side.TOP -> LinearGradient(left, top, left, bottom, start, end, Shader.TileMode.CLAMP)
            Side.BOTTOM -> LinearGradient(left, bottom, left, top, start, end, Shader.TileMode.CLAMP)
            else -> if (fromLeft) LinearGradient(left, top, right, top, start, end, Shader.TileMode.CLAMP)
            else LinearGradient(right, top, left, top, start, end, Shader.TileMode.CLAMP)
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        // Needs a redraw because the gradient is drawn through this paint.
        invalidateSelf()
    }

    override fun getAlpha() = paint.alpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always translucent, because the gradient reaches zero alpha at the far edge.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT

}
