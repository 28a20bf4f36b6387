/*
 * Renders a touch ripple onto a canvas: the optional shape is filled with the background paint,
 * then the animator calls back to draw each circle clipped to the shape and a shadow filling the
 * shape. Touch events go straight to the animator, and the animator holds this producer's call
 * only while at least one listener is attached.
 */
package ru.melvovio.androidutils.ui.ripple

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import ru.melvovio.androidutils.ui.drawer.ripple.animator.RippleAnimatorCircle
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.utils.drawing.doInState
import ru.melvovio.jutils.producer.Producer

class RippleDrawer(
    context: Context,
    private val shapeInfo: RippleDrawerShapeInfo? = null,
    private val rippleDrawInfo: RippleDrawInfo = RippleDrawInfo()
) : Producer<Unit>() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = rippleDrawInfo.color.get(context)
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = rippleDrawInfo.backgroundColor.get(context)
    }

    private val rippleAnimator = RippleAnimator(context, rippleDrawInfo.rippleInfo)

    /**
     * The background is drawn first so that the ripple circle and shadow paint over it.
     */
    fun draw(canvas: Canvas) = canvas.doInState {
        shapeInfo?.draw(canvas, backgroundPaint)
        rippleAnimator.draw(canvas, ::drawCircle, ::drawShadow)
    }

    fun handleMotionEvent(event: MotionEvent) {
        rippleAnimator.handleMotionEvent(event)
    }

    private fun drawCircle(canvas: Canvas, info: RippleAnimatorCircle.DrawInfo) = canvas.doInState {
        shapeInfo?.clip(canvas)
        // The animation alpha and the configured ripple alpha scale the 0-255 range, so 0.5 * 255
        // * 0.4 gives 51, with toInt truncating any fraction.
        paint.alpha = (info.alpha * 255 * rippleDrawInfo.rippleAlpha).toInt()
        canvas.drawCircle(
            info.center.x,
            info.center.y,
            info.radius,
            paint
        )
    }

    private fun drawShadow(canvas: Canvas, alpha: Float) {
        paint.alpha = (alpha * 255 * rippleDrawInfo.rippleAlpha).toInt()
        shapeInfo?.draw(canvas, paint)
    }

    override fun onFirstAttached() {
        super.onFirstAttached()
        rippleAnimator.attach(::call)
    }

    override fun onLastDetached() {
        super.onLastDetached()
        rippleAnimator.detach(::call)
    }
}
