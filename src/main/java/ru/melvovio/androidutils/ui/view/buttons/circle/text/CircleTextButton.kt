/*
 * Draws a fixed string centred inside a circle button. The paint, the string and the baseline
 * offset are resolved once at construction from the context and the info object, so later changes
 * to those sources are not picked up. layoutContent only recomputes the draw point, which
 * drawContent then reads.
 */
package ru.melvovio.androidutils.ui.view.buttons.circle.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.drawer.shadow.info.ButtonShadowInfo
import ru.melvovio.androidutils.ui.view.buttons.circle.CircleButton
import ru.melvovio.androidutils.ui.view.buttons.circle.CircleButtonSize

@SuppressLint("ViewConstructor")
class CircleTextButton(
    context: Context,
    text: StringGetter,
    onClick: () -> Unit,
    info: CircleTextButtonInfo = CircleTextButtonInfo(),
    size: CircleButtonSize = CircleButtonSize.DEFAULT,
    rippleDrawInfo: RippleDrawInfo = RippleDrawInfo(),
    shadowInfo: ButtonShadowInfo = ButtonShadowInfo.DEFAULT
) : CircleButton(
    context = context,
    onClick = onClick,
    size = size,
    rippleDrawInfo = rippleDrawInfo,
    shadowInfo = shadowInfo
) {

    /**
     * Centre alignment makes the x given to drawText the horizontal middle of the text, so
     * layoutContent can pass the area's centre directly.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textAlign = Paint.Align.CENTER
        this.color = info.textColor.get(context)
        info.fontType?.get(context)?.applyToPaint(this)
        // textSize is written after the font type is applied, so the size from info is the last
        // value set on the paint.
        this.textSize = info.textSize.getPxInt(context).toFloat()
    }

    private val text: String = text.get(context)

    // Baseline shift that vertically centers the text around the draw point
    private val drawOffset: Float = -(textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2f

    private val drawPoint = PointF()

    override fun drawContent(canvas: Canvas) {
        canvas.drawText(text, drawPoint.x, drawPoint.y, textPaint)
    }

    override fun layoutContent(left: Float, top: Float, right: Float, bottom: Float) {
        // Baseline example: for an area spanning 0..48 with ascent -15 and descent 4, drawOffset
        // is 5.5, so y = 24 + 5.5 = 29.5.
        drawPoint.set(
            (right + left) / 2f,
            (bottom + top) / 2f + drawOffset
        )
    }

}
