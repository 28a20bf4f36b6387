/*
 * Supplies a FontType per Context through ContextGetter, from a fixed FontType, a bare Typeface or
 * an asset file name.
 */
package ru.melvovio.androidutils.ui.font_type

import android.content.Context
import android.graphics.Typeface
import ru.melvovio.androidutils.context_getters.ContextGetter

class FontTypeGetter(
    getter: (context: Context) -> FontType
): ContextGetter<FontType>(emptyList(), getter) {

    companion object {
        val DEFAULT = FontTypeGetter(FontType.DEFAULT)
        val DEFAULT_BOLD = FontTypeGetter(FontType.DEFAULT_BOLD)
        val MONOSPACE = FontTypeGetter(FontType.MONOSPACE)
        val SANS_SERIF = FontTypeGetter(FontType.SANS_SERIF)
        val SERIF = FontTypeGetter(FontType.SERIF)
    }

    /**
     * Ignores the context and returns the same instance every time.
     */
    constructor(fontType: FontType) : this(
        { _ ->
            fontType
        }
    )

    constructor(typeface: Typeface) : this(
        FontType(typeface = typeface)
    )

    /**
     * Builds a new FontType, loading the asset again, each time the lambda runs.
     */
    constructor(assertFileName: String) : this(
        getter = { context ->
            FontType(
                context = context,
                assertFontName = assertFileName
            )
        }
    )

}
