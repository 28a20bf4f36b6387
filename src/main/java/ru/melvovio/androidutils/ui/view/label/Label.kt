package ru.melvovio.androidutils.ui.view.label

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.ui.font_type.setFontTypeGetter
import ru.melvovio.androidutils.ui.view.utils.getDefaultMeasurement
import ru.melvovio.androidutils.ui.view.utils.getMaxMeasurementOrNullIfUnspecified
import ru.melvovio.androidutils.ui.view.utils.horizontalPaddingSum
import ru.melvovio.androidutils.ui.view.utils.isLTR
import ru.melvovio.androidutils.ui.view.utils.verticalPaddingSum
import kotlin.math.ceil

/**
 * Text wrapped into lines within the width it may take, inside its padding.
 */
@SuppressLint("ViewConstructor")
open class Label(
    context: Context,
    private val text: StringGetter,
    private val info: LabelInfo
) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setFontTypeGetter(context, info.fontType)
        color = info.colorRes.get(context)
        textSize = info.textSizeDP.getPx(context)
    }

    private val lines = LabelLines { !isLTR() }

    private val content = RectF()

    private val linesPosition = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fontMetrics = paint.fontMetrics
        lines.update(
            text = text.get(context),
            ellipsize = info.ellipsize,
            gravity = info.textGravity,
            maxWidth = getMaxMeasurementOrNullIfUnspecified(widthMeasureSpec)?.let { (it - horizontalPaddingSum).toFloat() },
            maxHeight = getMaxMeasurementOrNullIfUnspecified(heightMeasureSpec)?.let { (it - verticalPaddingSum).toFloat() },
            maxLines = info.linesCount,
            lineHeight = fontMetrics.descent - fontMetrics.ascent,
            stringWidthResolver = paint::measureText
        )
        setMeasuredDimension(
            getDefaultMeasurement(widthMeasureSpec, ceil(lines.size.x).toInt() + horizontalPaddingSum),
            getDefaultMeasurement(heightMeasureSpec, ceil(lines.size.y).toInt() + verticalPaddingSum)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        content.set(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
        info.textGravity.apply(PointF(lines.size.x, lines.size.y), content, !isLTR(), linesPosition)
        lines.offset.set(linesPosition.left, linesPosition.top)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val descent = paint.fontMetrics.descent
        lines.lines.forEach { line ->
            canvas.drawText(line.text, lines.offset.x + line.left, lines.offset.y + line.bottom - descent, paint)
        }
    }

}
