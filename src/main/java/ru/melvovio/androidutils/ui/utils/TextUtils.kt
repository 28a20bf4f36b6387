/*
 * Wraps text into at most maxLines lines, breaking at spaces and line breaks and measuring through
 * the caller's width function. inscribeTextToRect builds the lines and reports whether all text
 * fit. inscribeTextToRectAndEllipsize calls it and, on overflow, shortens the last line to end
 * with an ellipsis.
 */
package ru.melvovio.androidutils.ui.utils

object TextUtils {

    private const val ELLIPSIZE_SYMBOL = '…'

    /**
     * When ellipsize is set and some text did not fit, only the last kept line is shortened; the
     * other lines are returned as wrapped.
     */
    fun inscribeTextToRectAndEllipsize(
            text: String,
            maxLines: Int,
            maxWidth: Float,
            stringWidthResolver: (text: String) -> Float,
            ellipsize: Boolean
    ): List<String> {
        var (lines, success) = inscribeTextToRect(text, maxLines, maxWidth, stringWidthResolver)
        if (ellipsize && !success)
            // lastOrNull skips ellipsizing when no line was kept, as with maxLines of 0.
            lines.lastOrNull()?.let { lastLine ->
                val ellipsizedLastLine = ellipsizeString(lastLine, maxWidth, stringWidthResolver)
                lines = lines.dropLast(1) + ellipsizedLastLine
            }
        return lines
    }

    private fun ellipsizeString(
            string: String,
            maxWidth: Float,
            stringWidthResolver: (text: String) -> Float
    ): String {
        val ellipsizeSymbolWidth = stringWidthResolver(ELLIPSIZE_SYMBOL.toString())
        // If the ellipsis alone is wider than maxWidth, the line is returned untouched rather than
        // trimmed.
        if (ellipsizeSymbolWidth > maxWidth)
            return string
        var result = string
        // Characters come off the end until text plus ellipsis fits: with 2-wide characters, a
        // 2-wide ellipsis and maxWidth 10, abcde becomes abcd….
        while (stringWidthResolver(result) + ellipsizeSymbolWidth > maxWidth)
            result = result.dropLast(1)
        return result + ELLIPSIZE_SYMBOL
    }

    fun inscribeTextToRect(
            text: String,
            maxLines: Int,
            maxWidth: Float,
            stringWidthResolver: (text: String) -> Float
    ): Pair<List<String>, Boolean> {
        // Set once a character, line break or final line is dropped for lack of lines; the
        // returned Boolean is its negation, true only when all text fit.
        var excessText = false
        val spaceWidth = stringWidthResolver(" ")
        val result = ArrayList<String>()
        var line = ""
        var lineWidth = 0f
        var word = ""
        var wordWidth = 0f
        for (ch in text)
            when (ch) {

                '\n' -> {
                    // With maxLines already filled, later breaks and characters are dropped and
                    // only flag excess, while spaces still pass through.
                    if (result.size >= maxLines) {
                        excessText = true
                        continue
                    }
                    if (line.isEmpty()) {
                        line = word
                        lineWidth = wordWidth
                    } else {
                        line += ' ' + word
                        lineWidth += spaceWidth + wordWidth
                    }
                    result.add(line)
                    word = ""
                    wordWidth = 0f
                    line = ""
                    lineWidth = 0f
                }

                ' ' -> {
                    // A space only moves the pending word into the line with no width check;
                    // repeated spaces add empty words, leaving extra spaces inside the line.
                    if (line.isEmpty()) {
                        line = word
                        lineWidth = wordWidth
                    } else {
                        line += ' ' + word
                        lineWidth += spaceWidth + wordWidth
                    }
                    word = ""
                    wordWidth = 0f
                }

                else -> {
                    if (result.size >= maxLines) {
                        excessText = true
                        continue
                    }
                    val symbolWidth = stringWidthResolver(ch.toString())
                    // A word that overflows pushes the current line out; with no line, the word
                    // itself is emitted, so a word wider than maxWidth is split across lines. The
                    // space before the word counts once the line holds something.
                    if (lineWidth + (if (line.isEmpty()) 0f else spaceWidth) + wordWidth + symbolWidth > maxWidth)
                        if (line.isEmpty()) {
                            result.add(word)
                            line = ""
                            lineWidth = 0f
                            word = ch.toString()
                            wordWidth = symbolWidth
                        } else {
                            // For maxWidth 5 with 1-wide characters and spaces, ab cde: at e,
                            // 2+1+2+1 = 6 exceeds 5, so ab is emitted and cde stays pending.
                            result.add(line)
                            line = ""
                            lineWidth = 0f
                            word += ch
                            wordWidth += symbolWidth
                        }
                    else {
                        word += ch
                        wordWidth += symbolWidth
                    }
                }
            }
        // Flushes the last pending word; the line is kept only if a slot remains and nothing was
        // dropped earlier.
        if (line.isEmpty()) {
            line = word
            lineWidth = wordWidth
        } else {
            line += ' ' + word
            lineWidth += spaceWidth + wordWidth
        }
        if (line.isNotEmpty() && !excessText) {
            if (result.size >= maxLines) {
                excessText = true
            } else {
                result.add(line)
            }
        }
        // Trimming removes spaces left at line ends, as when a space comes right before a line
        // break.
        return result.map { it.trim() } to !excessText
    }

}
