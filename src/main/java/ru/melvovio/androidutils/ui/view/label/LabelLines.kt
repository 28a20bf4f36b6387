/*
 * Breaks a string into lines limited by width, height and line count for a label, then positions
 * each line. update checks its limits and turns maxHeight and maxLines into a line budget.
 * separateToLines then fills lines and size, and if text was cut and ellipsize is on, the last
 * line is trimmed to end in an ellipsis. Finally each line gets its left edge from the gravity and
 * RTL flag and its bottom from its index. lines and size are rewritten by every update call, and
 * all widths come only from the passed resolver.
 */
package ru.melvovio.androidutils.ui.view.label

import android.graphics.PointF
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity

/**
 * isRtlGetter is read once per line during layout, so gravity is mirrored whenever it returns
 * true.
 */
internal class LabelLines(private val isRtlGetter: () -> Boolean) {

    companion object {

        private const val ELLIPSIZE_SYMBOL = '\u2026'
    }

    /**
     * x holds the widest line's width and y the line count times lineHeight; an added ellipsis can
     * widen x but never changes y.
     */
    val size = PointF()

    val offset = PointF()

    val lines = ArrayList<LabelLine>()

    fun update(
        text: String,
        ellipsize: Boolean,
        gravity: HGravity,
        maxWidth: Float?,
        maxHeight: Float?,
        maxLines: Int?,
        lineHeight: Float,
        stringWidthResolver: (String) -> Float
    ) {
        // A null limit is treated as 1f so it passes this check; zero or negative limits, a
        // nonpositive lineHeight or blank text leave no lines and a zero size.
        if (
            (maxWidth ?: 1f) <= 0 ||
            (maxHeight ?: 1f) <= 0 ||
            lineHeight <= 0 ||
            text.isBlank()
        ) {
            lines.clear()
            size.set(0f, 0f)
            return
        }

        // For example, maxHeight 50, lineHeight 20 and maxLines 3 give 2.5, truncated to 2, then
        // min(2, 3) = 2; with no maxHeight the budget is just maxLines, possibly null.
        val availableLines = maxHeight
            ?.div(lineHeight)
            ?.toInt()
            ?.let { height -> minOf(height, maxLines ?: Int.MAX_VALUE) }
            ?: maxLines

        val textFits = separateToLines(
            text = text,
            maxWidth = maxWidth,
            maxLines = availableLines,
            lineHeight = lineHeight,
            stringWidthResolver = stringWidthResolver
        )
        if (!textFits && ellipsize) {
            ellipsizeLastLine(maxWidth, stringWidthResolver)
        }

        // Lines are aligned inside the widest line, not inside maxWidth.
        val maxLineWidth = size.x
        lines.forEachIndexed { i, line ->
            val width = line.width
            line.left = HGravity.calcChildBegin(
                orientationValue = gravity.horizontalValue,
                childSize = width,
                parentBegin = 0f,
                parentEnd = maxLineWidth,
                invert = isRtlGetter()
            )
            // With lineHeight 20, line bottoms are 20, 40, 60 and so on.
            line.bottom = (i + 1) * lineHeight
        }
    }

    private fun ellipsizeLastLine(
        maxWidth: Float?,
        stringWidthResolver: (String) -> Float
    ) {
        val ellipsizeSymbolWidth = stringWidthResolver(ELLIPSIZE_SYMBOL.toString())
        // If the ellipsis alone is wider than maxWidth, the last line is left without one.
        if (maxWidth != null && ellipsizeSymbolWidth > maxWidth) {
            return
        }
        // Every index but the last is skipped, so only the final line is changed.
        lines.forEachIndexed { i, originalLine ->
            if (i < lines.size - 1) {
                return@forEachIndexed
            }

            var line = originalLine.text
            var lineWidth = stringWidthResolver(line)

            // Characters are dropped from the end one at a time until text plus ellipsis fits;
            // with no maxWidth the ellipsis is appended untrimmed.
            while (maxWidth != null && lineWidth + ellipsizeSymbolWidth > maxWidth) {
                line = line.dropLast(1)
                lineWidth = stringWidthResolver(line)
            }

            originalLine.text = line + ELLIPSIZE_SYMBOL
            originalLine.width = lineWidth + ellipsizeSymbolWidth

            if (originalLine.width > size.x) {
                size.x = originalLine.width
            }
        }
    }

    /**
     * Splits [text] into [lines]; returns false if some of the text did not fit into [maxLines].
     */
    private fun separateToLines(
        text: String,
        maxWidth: Float?,
        maxLines: Int?,
        lineHeight: Float,
        stringWidthResolver: (String) -> Float
    ): Boolean {

        lines.clear()
        size.set(0f, 0f)

        val space = " "
        val spaceWidth = stringWidthResolver(space)

        var fits = true
        var line = ""
        var lineWidth = 0f

        fun putLineToLinesAndClearLine() {
            lines += LabelLine(line, lineWidth)
            size.x = maxOf(size.x, lineWidth)
            size.y += lineHeight
            line = ""
            lineWidth = 0f
        }

        var word = ""
        var wordWidth = 0f

        fun addWordToLineAndClearWord() {
            if (line.isEmpty()) {
                line = word
                lineWidth = wordWidth
            } else {
                line += space + word
                lineWidth += spaceWidth + wordWidth
            }
            word = ""
            wordWidth = 0f
        }

        fun lineWithWordWidth() =
            if (line.isEmpty()) wordWidth
            else lineWidth + spaceWidth + wordWidth

        // return@forEach only skips the current character; the walk goes on to the rest of the
        // text.
        text.forEach { symbol ->
            when (symbol) {
                '\n' -> {
                    if (maxLines != null && lines.size >= maxLines) {
                        fits = false
                        return@forEach
                    }
                    addWordToLineAndClearWord()
                    putLineToLinesAndClearLine()
                }

                ' ' -> addWordToLineAndClearWord()
                else -> {
                    val symbolWidth = stringWidthResolver(symbol.toString())
                    // The width test includes the joining space only when the line already has
                    // text.
                    val needWrapToNewLine = maxWidth != null &&
                            lineWithWordWidth() + symbolWidth > maxWidth
                    if (
                        needWrapToNewLine &&
                        maxLines != null &&
                        lines.size >= maxLines
                    ) {
                        fits = false
                        return@forEach
                    }
                    if (needWrapToNewLine) {
                        // A word that is too wide even on an empty line is cut mid-word: its part
                        // so far becomes a full line. Otherwise the current line ends and the
                        // partial word carries over to the next line.
                        if (line.isEmpty()) {
                            addWordToLineAndClearWord()
                        }
                        putLineToLinesAndClearLine()
                    }
                    word += symbol
                    wordWidth += symbolWidth
                }
            }
        }
        addWordToLineAndClearWord()

        // Text left after all allowed lines are used is dropped and reported as not fitting. An
        // empty remainder becomes its own line only while the limit allows one more.
        if (
            maxLines != null &&
            lines.size >= maxLines
        ) {
            if (lineWidth > 0) fits = false
        } else {
            // A text ending in a newline gets a final empty line here when the budget allows.
            putLineToLinesAndClearLine()
        }

        return fits
    }
}
