/*
 * Darkens the view that is not drawn on top during a page transition by painting a translucent
 * rectangle over its whole area. The rectangle's alpha follows the transition progress, scaled by
 * darkestShadowAlpha.
 */
package ru.melvovio.androidutils.ui.view.pager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.ui.view.view_changer.ViewDecorationDrawer

class PagerViewDecorationDrawer(
        context: Context,
        shadowColor: ColorGetter = DEFAULT_SHADOW_COLOR,
        private val darkestShadowAlpha: Float = DEFAULT_DARKEST_SHADOW_ALPHA
) : ViewDecorationDrawer {

    /**
     * Reused on every draw rather than allocated per frame.
     */
    private val viewBounds = Rect()
    private val shadowPaint = Paint().apply {
        color = shadowColor.get(context)
    }

    override fun draw(
            canvas: Canvas,
            view: View,
            showing: Boolean,
            showingHidingPercentage: Float,
            scrollFactor: Float,
            onTop: Boolean
    ) {
        // The view on top is never shaded.
        if (onTop) return
        val shadowPercentage = if (showing)
            1 - showingHidingPercentage
        else
            showingHidingPercentage
        // Example: showing at progress 0.4 gives a shadow of 0.6, so alpha is 255*0.6*0.75 =
        // 114.75, truncated to 114; at progress 0 while showing it reaches the darkest value, 191.
        shadowPaint.alpha = (255 * shadowPercentage * darkestShadowAlpha).toInt()
        viewBounds.set(0, 0, view.width, view.height)
        canvas.drawRect(viewBounds, shadowPaint)
    }

    companion object {
        val DEFAULT_SHADOW_COLOR = ColorGetter.BLACK
        const val DEFAULT_DARKEST_SHADOW_ALPHA = 0.75f
    }
}
