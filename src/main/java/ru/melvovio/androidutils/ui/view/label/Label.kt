/*
 * Measures, places and paints a wrapped text. onMeasure gives LabelLines the text, the room left
 * after padding (null where a dimension is unspecified) and the font's line height; LabelLines
 * splits the text and reports its size, and the measured size is that size rounded up plus
 * padding. onLayout aligns that block inside the padded content by the text gravity, mirrored for
 * right-to-left, and stores its corner as the lines' offset; onDraw draws each line from there.
 * All three read the one paint that applyLabelInfo styles.
 */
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
    info: LabelInfo
) : View(context) {

    /**
     * Setting it restyles the text and lays the label out again.
     */
    var labelInfo: LabelInfo = info
        set(value) {
            field = value
            // The paint is restyled first because measuring reads its font metrics and text
            // widths; the new layout then splits the lines again.
            applyLabelInfo()
            requestLayout()
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Runs after paint is initialized because paint is declared above; moved higher, it would
        // find paint still null.
        applyLabelInfo()
    }

    private fun applyLabelInfo() = paint.apply {
        setFontTypeGetter(context, labelInfo.fontType)
        color = labelInfo.colorRes.get(context)
        textSize = labelInfo.textSizeDP.getPx(context)
    }

    private val lines = LabelLines { !isLTR() }

    private val content = RectF()

    private val linesPosition = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fontMetrics = paint.fontMetrics
        lines.update(
            text = text.get(context),
            ellipsize = labelInfo.ellipsize,
            gravity = labelInfo.textGravity,
            maxWidth = getMaxMeasurementOrNullIfUnspecified(widthMeasureSpec)?.let { (it - horizontalPaddingSum).toFloat() },
            maxHeight = getMaxMeasurementOrNullIfUnspecified(heightMeasureSpec)?.let { (it - verticalPaddingSum).toFloat() },
            maxLines = labelInfo.linesCount,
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
        labelInfo.textGravity.apply(PointF(lines.size.x, lines.size.y), content, !isLTR(), linesPosition)
        lines.offset.set(linesPosition.left, linesPosition.top)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val descent = paint.fontMetrics.descent
        // line.bottom is the bottom of the line's box, but drawText takes a baseline, so the
        // descent is subtracted: with a bottom of 19 and a descent of 4 the baseline sits 15 below
        // the offset.
        lines.lines.forEach { line ->
            canvas.drawText(line.text, lines.offset.x + line.left, lines.offset.y + line.bottom - descent, paint)
        }
    }

}
