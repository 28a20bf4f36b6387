package ru.melvovio.androidutils.ui.view.buttons.circle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.drawer.shadow.info.ButtonShadowInfo
import ru.melvovio.androidutils.ui.ripple.RippleAnimator
import ru.melvovio.androidutils.ui.utils.drawing.doInState
import ru.melvovio.androidutils.ui.utils.shadow.drawer.ButtonShadowDrawer
import ru.melvovio.androidutils.ui.utils.shadow.drawer.ShadowDrawerOvalShape
import ru.melvovio.androidutils.ui.view.utils.getDefaultMeasurement
import ru.melvovio.androidutils.ui.view.utils.horizontalPaddingSum
import ru.melvovio.androidutils.ui.view.utils.setSoftwareRendering
import ru.melvovio.androidutils.ui.view.utils.verticalPaddingSum
import kotlin.math.ceil

/**
 * A round button: a circle over a shadow that sinks while pressed, a ripple clipped to the circle,
 * and a click only when the touch ends inside the circle. Subclasses draw the content over the
 * circle.
 */
@SuppressLint("ViewConstructor")
abstract class CircleButton(
    context: Context,
    private val onClick: () -> Unit,
    size: CircleButtonSize,
    private val rippleDrawInfo: RippleDrawInfo,
    shadowInfo: ButtonShadowInfo
) : View(context) {

    /**
     * Radius in pixels, fixed at construction.
     */
    private val radius = size.diameter.getPx(context) / 2

    private val circleRect = RectF()

    private val circlePath = Path()

    /**
     * The oval shape shares circleRect, which onLayout updates in place, so the shadow follows
     * without being rebuilt.
     */
    private val shadowDrawer = ButtonShadowDrawer(context, shadowInfo, ShadowDrawerOvalShape(circleRect))

    /**
     * Room the shadow takes on each side of the circle.
     */
    private val shadowSize = shadowDrawer.shadowSizeRect

    /**
     * Colors are read once at construction.
     */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = rippleDrawInfo.backgroundColor.get(context)
    }

    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = rippleDrawInfo.color.get(context)
    }

    private val rippleAnimator = RippleAnimator(
        context = context,
        rippleInfo = rippleDrawInfo.rippleInfo
    )

    init {
        // BlurMaskFilter on the shadow paint does not render with hardware acceleration, so the
        // view draws in software.
        setSoftwareRendering()
    }

    protected abstract fun drawContent(canvas: Canvas)

    /**
     * The content box is the circle's bounding square.
     */
    protected abstract fun layoutContent(left: Float, top: Float, right: Float, bottom: Float)

    /**
     * Paint order is shadow, circle, pressed tint, ripples, then content, each drawn over the one
     * before.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        shadowDrawer.draw(canvas)
        canvas.drawPath(circlePath, backgroundPaint)
        // Fill tint over the whole circle, then the ripples clipped to it.
        ripplePaint.alpha = (rippleAnimator.shadowAlpha * rippleDrawInfo.rippleAlpha * 255).toInt()
        canvas.drawPath(circlePath, ripplePaint)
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
        drawContent(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The circle is centred in the box left by the padding and the shadow's room.
        val centerX = (paddingLeft + shadowSize.left + width - paddingRight - shadowSize.right) / 2
        val centerY = (paddingTop + shadowSize.top + height - paddingBottom - shadowSize.bottom) / 2
        circleRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        circlePath.reset()
        circlePath.addOval(circleRect, Path.Direction.CW)
        layoutContent(circleRect.left, circleRect.top, circleRect.right, circleRect.bottom)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Result ignored and true returned, so this view receives the whole gesture after
        // ACTION_DOWN.
        super.onTouchEvent(event)
        // The ripple sees every event, including MOVE, so it can follow the finger.
        rippleAnimator.handleMotionEvent(motionEvent = event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> shadowDrawer.animateToPressed()
            MotionEvent.ACTION_UP -> {
                shadowDrawer.animateToNormal()
                // The corners of the square bounds do not count.
                if (isInCircle(event.x, event.y)) onClick()
            }
            // A cancel restores the shadow but never clicks.
            MotionEvent.ACTION_CANCEL -> shadowDrawer.animateToNormal()
        }
        return true
    }

    /**
     * A point exactly on the edge counts as outside.
     */
    private fun isInCircle(x: Float, y: Float): Boolean {
        val dx = circleRect.centerX() - x
        val dy = circleRect.centerY() - y
        // Squared distances avoid a square root.
        return dx * dx + dy * dy < radius * radius
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: diameter 56, shadow room 4 and 4, padding 8 and 8 gives ceil(64) + 16 = 80.
        val diameter = radius * 2
        setMeasuredDimension(
            getDefaultMeasurement(widthMeasureSpec, ceil(diameter + shadowSize.left + shadowSize.right).toInt() + horizontalPaddingSum),
            getDefaultMeasurement(heightMeasureSpec, ceil(diameter + shadowSize.top + shadowSize.bottom).toInt() + verticalPaddingSum)
        )
    }

    /**
     * The Unit parameter matches the producers' listener type.
     */
    private fun onNeedRedraw(@Suppress("UNUSED_PARAMETER") unit: Unit) = invalidate()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listeners exist only while attached; detach passes new bound references, which compare
        // equal to the attached ones.
        shadowDrawer.attach(this::onNeedRedraw)
        rippleAnimator.attach(this::onNeedRedraw)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shadowDrawer.detach(this::onNeedRedraw)
        rippleAnimator.detach(this::onNeedRedraw)
    }

}
