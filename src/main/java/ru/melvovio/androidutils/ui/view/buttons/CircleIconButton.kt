/*
 * Draws a circular button as a shadow circle, a filled background circle, ripples clipped to the
 * circle, and a centered icon, in that order. Touch events feed the ripple animator and the
 * pressed animator. The pressed animator's progress blends the shadow's offset, blur, color and
 * alpha between released and pressed values. Both animators report back only while the view is
 * attached to a window, and each callback redraws the view. A click fires only on release inside
 * the circle.
 */
package ru.melvovio.androidutils.ui.view.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import ru.melvovio.androidutils.animations.TwoStatesAnimator
import ru.melvovio.androidutils.context_getters.DrawableGetter
import ru.melvovio.androidutils.ui.ripple.RippleAnimator
import ru.melvovio.androidutils.ui.ripple.RippleDrawInfo
import ru.melvovio.androidutils.ui.utils.drawing.ColorUtils
import ru.melvovio.androidutils.ui.utils.drawing.doInState
import ru.melvovio.androidutils.ui.view.utils.getDefaultMeasurement
import ru.melvovio.androidutils.ui.view.utils.getHorizontalPaddingSum
import ru.melvovio.androidutils.ui.view.utils.getVerticalPaddingSum
import ru.melvovio.androidutils.ui.view.utils.setSoftwareRendering
import ru.melvovio.jutils.TimeValue
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
class CircleIconButton(
    context: Context,
    icon: DrawableGetter,
    private val onClick: () -> Unit,
    private val rippleDrawInfo: RippleDrawInfo = RippleDrawInfo(),
    private val shadowColor: CircleIconButtonShadowColor = CircleIconButtonShadowColor(),
    size: CircleIconButtonSize = CircleIconButtonSize.DEFAULT
) : View(context) {

    private val icon: Drawable = icon.get(context)

    private val diameter = size.diameter.getPx(context)
    private val radius = diameter * 0.5f

    /**
     * Half the icon's side in px; with a 112px diameter and the default 12/28 ratio, 112 * 12 / 28
     * / 2 = 24, so the icon is 48px square.
     */
    private val iconSizeDiv2 = (diameter * size.iconSizeByDiameter / 2).toInt()

    private val shadowBlur = diameter * size.shadowBlurByDiameter
    private val shadowOffset = diameter * size.shadowOffsetByDiameter
    private val shadowBlurPressed = diameter * size.shadowBlurByDiameterPressed
    private val shadowOffsetPressed = diameter * size.shadowOffsetByDiameterPressed

    /**
     * Leaves room for blur plus offset on every side; with 112px diameter and 0.1 ratios, 112 + 2
     * * (11.2 + 11.2) = 156.8, truncated to 156.
     */
    private val preferredSize = (diameter + 2 * (shadowBlur + shadowOffset)).toInt()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = rippleDrawInfo.backgroundColor.get(context)
    }

    /**
     * Color, alpha and mask filter are set only in onPressedPercentageChanged.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    }

    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = rippleDrawInfo.color.get(context)
    }

    /**
     * Stays 0 until the pressed animator first reports progress.
     */
    private var shadowOffsetY = 0f

    private val rippleAnimator = RippleAnimator(
        context = context,
        rippleInfo = rippleDrawInfo.rippleInfo
    )

    private val pressedAnimator = TwoStatesAnimator(
        animationDuration = TimeValue.MILLISECOND * 250
    )

    private val center = PointF()
    private val circlePath = Path()

    init {
        setSoftwareRendering()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The shadow is drawn first and shifted down, so the background circle covers all of it
        // except the offset edge.
        canvas.drawCircle(center.x, center.y + shadowOffsetY, radius, shadowPaint)
        // Rebuilt on each draw from the current center, which onLayout may move.
        circlePath.reset()
        circlePath.addCircle(center.x, center.y, radius, Path.Direction.CW)
        canvas.drawPath(circlePath, backgroundPaint)
        drawRipples(canvas, circlePath)
        icon.draw(canvas)
    }

    private fun drawRipples(canvas: Canvas, circlePath: Path) {
        // Whole-circle tint whose strength follows the animator; e.g. 0.5 * 0.2 * 255 gives alpha
        // 25.
        ripplePaint.alpha = (rippleAnimator.shadowAlpha * rippleDrawInfo.rippleAlpha * 255).toInt()
        canvas.drawPath(circlePath, ripplePaint)
        // Clipping inside a saved state keeps the ripple circles within the button, and the clip
        // ends after the block.
        canvas.doInState {
            clipPath(circlePath)
            rippleAnimator.draw(
                canvas = canvas,
                drawRipple = { canvasInner, (center, radius, alpha) ->
                    ripplePaint.alpha = (alpha * rippleDrawInfo.rippleAlpha * 255).toInt()
                    canvasInner.drawCircle(center.x, center.y, radius, ripplePaint)
                }
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Integer midpoint of the padded area; padding 10 left and 30 right with width 200 gives
        // (10 + 200 - 30) / 2 = 90.
        val centerX = (paddingLeft + width - paddingRight) / 2
        val centerY = (paddingTop + height - paddingBottom) / 2
        center.set(centerX.toFloat(), centerY.toFloat())
        icon.setBounds(
            centerX - iconSizeDiv2,
            centerY - iconSizeDiv2,
            centerX + iconSizeDiv2,
            centerY + iconSizeDiv2
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The result of super is ignored, and this always returns true so the view receives the
        // rest of the gesture.
        super.onTouchEvent(event)
        rippleAnimator.handleMotionEvent(motionEvent = event)
        // Other actions such as moves reach only the ripple animator.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> pressedAnimator.animateToPositive()
            MotionEvent.ACTION_CANCEL -> pressedAnimator.animateToNegative()
            MotionEvent.ACTION_UP -> {
                pressedAnimator.animateToNegative()
                callOnClickIfPositionInCircle(
                    x = event.x,
                    y = event.y
                )
            }
        }
        return true
    }

    private fun callOnClickIfPositionInCircle(x: Float, y: Float) {
        val distanceToCenter = sqrt((center.x - x) * (center.x - x) + (center.y - y) * (center.y - y))
        // The test is strict, so a touch exactly on the edge is not a click; center (90, 90),
        // radius 56, touch (146, 90) gives 56 and returns.
        if (distanceToCenter >= radius) {
            return
        }
        onClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultMeasurement(widthMeasureSpec, preferredSize + getHorizontalPaddingSum(this)),
            getDefaultMeasurement(heightMeasureSpec, preferredSize + getVerticalPaddingSum(this))
        )
    }

    private fun onPressedPercentageChanged(pressedPercentage: Float) {
        // Linear blend; offsets 11.2 and 5.6 at progress 0.5 give 11.2 + (5.6 - 11.2) * 0.5 = 8.4.
        shadowOffsetY = shadowOffset + (shadowOffsetPressed - shadowOffset) * pressedPercentage
        val blur = shadowBlur + (shadowBlurPressed - shadowBlur) * pressedPercentage
        // A blur of zero or less removes the mask filter.
        shadowPaint.maskFilter = blur.takeIf { it > 0 }?.let { BlurMaskFilter(it, BlurMaskFilter.Blur.NORMAL) }
        shadowPaint.color = ColorUtils.colorInterTwoColorGetters(
            context = context,
            colorGetter1 = shadowColor.colorPressed,
            colorGetter2 = shadowColor.color,
            percentage = pressedPercentage
        )
        // Runs after the color is set, because setting a Paint color also replaces its alpha; the
        // default 0.25 gives 63.
        shadowPaint.alpha = ((shadowColor.alpha + (shadowColor.alphaPressed - shadowColor.alpha) * pressedPercentage) * 255).toInt()
        invalidate()
    }

    /**
     * Redraws on each ripple animator notification.
     */
    private fun onNeedRefreshForShowRipple(param: Unit) {
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detach passes equal bound references to the same functions, so the listeners added here
        // are the ones removed.
        pressedAnimator.attach(this::onPressedPercentageChanged)
        rippleAnimator.attach(this::onNeedRefreshForShowRipple)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pressedAnimator.detach(this::onPressedPercentageChanged)
        rippleAnimator.detach(this::onNeedRefreshForShowRipple)
    }

}
