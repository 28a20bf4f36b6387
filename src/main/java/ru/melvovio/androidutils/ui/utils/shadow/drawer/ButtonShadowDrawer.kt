/*
 * Draws a button shadow whose offset, color, blur and alpha follow a pressed percentage driven by
 * a TwoStatesAnimator. animateToPressed and animateToNormal start the animator. Each animated
 * value arrives in onPressedPercentageChanged, which restyles the paint and fires call(Unit). draw
 * then paints the shape shifted by the current offset.
 */
package ru.melvovio.androidutils.ui.utils.shadow.drawer

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.animation.LinearInterpolator
import ru.melvovio.androidutils.animations.TwoStatesAnimator
import ru.melvovio.androidutils.ui.utils.drawing.doInState
import ru.melvovio.androidutils.ui.drawer.shadow.info.ButtonShadowInfo
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.takeIfPositive

class ButtonShadowDrawer(
    private val context: Context,
    private val shadowInfo: ButtonShadowInfo,
    private val shape: ShadowDrawerShape
) : Producer<Unit>() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var shadowOffset: Float = 0f

    /**
     * Every assignment, even of an unchanged value, fires call(Unit) through the Producer.
     */
    private var pressedPercentage: Float = 0f
        set(value) {
            field = value
            call(Unit)
        }

    private val pressedPercentageAnimator = TwoStatesAnimator(
        switchingTime = shadowInfo.animationTime,
        interpolator = LinearInterpolator()
    )

    /**
     * Left and right use the protrusion at 0, top at -1 and bottom at 1, all computed once at
     * construction.
     */
    val shadowSizeRect = RectF(
        shadowInfo.getProtrusion(context, 0f),
        shadowInfo.getProtrusion(context, -1f),
        shadowInfo.getProtrusion(context, 0f),
        shadowInfo.getProtrusion(context, 1f)
    )

    fun animateToPressed() {
        pressedPercentageAnimator.animateToPositive()
    }

    fun animateToNormal() {
        pressedPercentageAnimator.animateToNegative()
    }

    fun draw(canvas: Canvas) {
        canvas.doInState {
            translate(0f, shadowOffset)
            shape.draw(canvas, paint)
        }
    }

    private fun onPressedPercentageChanged(pressedPercentage: Float) {
        // This assignment fires call(Unit) at once, before the offset and paint below are changed.
        this@ButtonShadowDrawer.pressedPercentage = pressedPercentage
        shadowOffset = shadowInfo.getOffset(context, pressedPercentage)
        paint.color = shadowInfo.getColor(context, pressedPercentage)
        paint.maskFilter = shadowInfo.getBlur(context, pressedPercentage).takeIfPositive()?.let {
            BlurMaskFilter(it, BlurMaskFilter.Blur.NORMAL)
        }
        // Alpha is set after color because setting a color also replaces alpha; a getAlpha of 0.5
        // gives 127.
        paint.alpha = (shadowInfo.getAlpha(pressedPercentage) * 255).toInt()
    }

    override fun onFirstAttached() {
        super.onFirstAttached()
        // The callback is registered only on the first attach and removed on the last detach.
        pressedPercentageAnimator.attach(::onPressedPercentageChanged)
    }

    override fun onLastDetached() {
        super.onLastDetached()
        pressedPercentageAnimator.detach(::onPressedPercentageChanged)
    }

}
