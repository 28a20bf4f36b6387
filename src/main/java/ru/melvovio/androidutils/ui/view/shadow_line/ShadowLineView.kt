/*
 * Draws a ShadowLineDrawable from one side that fades in and out. The Boolean visibility producer
 * is gated by whether the view is visible to the user, turned into a float, smoothed, and then
 * sets the drawable's alpha. Layout fits the drawable to the padded area, and measuring gives the
 * line its preferred thickness.
 */
package ru.melvovio.androidutils.ui.view.shadow_line

import android.content.Context
import android.graphics.Canvas
import android.view.View
import ru.melvovio.androidutils.animations.smooth
import ru.melvovio.androidutils.ui.drawables.ShadowLineDrawable
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.view.utils.ViewIsVisibleToUserProducer
import ru.melvovio.androidutils.ui.view.utils.getDefaultMeasurement
import ru.melvovio.androidutils.ui.view.utils.getMaxMeasurement
import ru.melvovio.androidutils.ui.view.utils.horizontalPaddingSum
import ru.melvovio.androidutils.ui.view.utils.verticalPaddingSum
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.extensions.observeWhen
import ru.melvovio.jutils.producer.extensions.toFloat
import ru.melvovio.jutils.producer.extensions.toProducer

class ShadowLineView(
    context: Context,
    private val fromSide: Side = DEFAULT_FROM_SIDE,
    private val info: ShadowLineViewInfo = ShadowLineViewInfo.DEFAULT,
    isVisibleProducer: Producer<Boolean> = true.toProducer()
) : View(context) {

    companion object {

        val DEFAULT_FROM_SIDE = Side.TOP

    }

    private val isVisibleToUserProducer = ViewIsVisibleToUserProducer(this)
    private val drawable = ShadowLineDrawable(context, fromSide, info.color)
    /**
     * The thickness in pixels is resolved once, at construction.
     */
    private val preferredSize = info.preferredSize.getPxInt(context)

    init {
        isVisibleProducer
            .observeWhen(isVisibleToUserProducer)
            .toFloat()
            .smooth()
            .attach(this::onVisibilityPercentageChanged)
    }

    private fun onVisibilityPercentageChanged(visibilityPercentage: Float) {
        // With the default maxAlpha of 64, a percentage of 0.5 gives alpha 32 and 1.0 gives 64.
        drawable.alpha = (visibilityPercentage * info.maxAlpha).toInt()
        // The drawable has no callback to this view, so changing its alpha alone does not redraw.
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The shadow is painted after the view's own drawing, so it sits above any background.
        drawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Lets the drawable follow the view's left-to-right or right-to-left direction.
        drawable.layoutDirection = layoutDirection
        drawable.setBounds(
            /*left = */paddingLeft,
            /*top = */paddingTop,
            /*right = */width - paddingRight,
            /*bottom = */height - paddingBottom
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // When fromSide.horizontal is true, the width gets the thickness default and the height
        // uses max 0; otherwise the axes swap. For example, 16px thickness with 4px padding per
        // side gives 24px.
        val width = if (fromSide.horizontal) getDefaultMeasurement(
            spec = widthMeasureSpec,
            default = preferredSize + horizontalPaddingSum
        ) else getMaxMeasurement(
            spec = widthMeasureSpec,
            max = 0
        )

        val height = if (fromSide.horizontal) getMaxMeasurement(
            spec = heightMeasureSpec,
            max = 0
        ) else getDefaultMeasurement(
            spec = heightMeasureSpec,
            default = preferredSize + verticalPaddingSum
        )

        setMeasuredDimension(width, height)
    }

}
