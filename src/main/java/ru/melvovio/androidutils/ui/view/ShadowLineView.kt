/*
 * Draws a shadow strip for one side through a ShadowLineDrawable whose alpha is scaled by
 * maxAlpha. The visibility producer is gated by isVisibleToUserProducer through observeWhen, then
 * turned into a float and smoothed. The result goes to onVisibilityPercentageChanged, which sets
 * the alpha and invalidates. onLayout keeps the drawable inside the padding and passes on the
 * view's layout direction. onMeasure gives the thin dimension dp8 plus padding.
 */
package ru.melvovio.androidutils.ui.view

import android.content.Context
import android.graphics.Canvas
import android.view.View
import ru.melvovio.androidutils.animations.smooth
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp8
import ru.melvovio.androidutils.ui.drawables.ShadowLineDrawable
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.view.utils.ViewIsVisibleToUserProducer
import ru.melvovio.androidutils.ui.view.utils.getDefaultMeasurement
import ru.melvovio.androidutils.ui.view.utils.getHorizontalPaddingSum
import ru.melvovio.androidutils.ui.view.utils.getMaxMeasurement
import ru.melvovio.androidutils.ui.view.utils.getVerticalPaddingSum
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.extensions.observeWhen
import ru.melvovio.jutils.producer.extensions.toFloat
import ru.melvovio.jutils.producer.extensions.toProducer

class ShadowLineView(
    context: Context,
    private val fromSide: Side,
    isVisibleProducer: Producer<Boolean> = true.toProducer(),
    private val maxAlpha: Int = DEFAULT_MAX_ALPHA,
    color: ColorGetter = ColorGetter.BLACK
) : View(context) {

    companion object {
        private val PREFERRED_SIZE = dp8
        /**
         * Drawable alpha runs 0 to 255, so 64 is about a quarter opacity at full visibility.
         */
        const val DEFAULT_MAX_ALPHA = 64
    }

    private val isVisibleToUserProducer = ViewIsVisibleToUserProducer(this)

    private val drawable = ShadowLineDrawable(context, fromSide, color)

    /**
     * Resolved to whole pixels once. It is the thickness before padding is added.
     */
    private val preferredSize = PREFERRED_SIZE.getPxInt(context)

    init {
        isVisibleProducer
            .observeWhen(isVisibleToUserProducer)
            .toFloat()
            .smooth()
            .attach(::onVisibilityPercentageChanged)
    }

    private fun onVisibilityPercentageChanged(
        visibilityPercentage: Float
    ) {
        // Example: a value of 0.5 with maxAlpha 64 gives 32, and toInt truncates, so 0.99 gives
        // 63.
        drawable.alpha = (visibilityPercentage * maxAlpha).toInt()
        // A redraw is needed because the new alpha is only read when draw runs.
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Drawn after super.draw, so the shadow sits over the view's background.
        drawable.draw(canvas)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Set on every layout so the drawable sees the view's current direction before its bounds
        // change.
        drawable.layoutDirection = layoutDirection
        // Example: a 100 by 8 view with 2px padding on each side gives bounds 2, 2 to 98, 6.
        drawable.setBounds(
            paddingLeft,
            paddingTop,
            width - paddingRight,
            height - paddingBottom
        )
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        setMeasuredDimension(
            if (fromSide.horizontal) {
                getDefaultMeasurement(
                    widthMeasureSpec,
                    preferredSize + getHorizontalPaddingSum()
                )
            } else {
                getMaxMeasurement(
                    widthMeasureSpec,
                    0
                )
            },
            if (fromSide.horizontal) {
                // The long dimension comes from getMaxMeasurement rather than a preferred size.
                getMaxMeasurement(
                    heightMeasureSpec,
                    0
                )
            } else {
                getDefaultMeasurement(
                    heightMeasureSpec,
                    preferredSize + getVerticalPaddingSum()
                )
            }
        )
    }

}
