/*
 * Wraps a Typeface so it can be applied to a Paint, with presets for the platform typefaces and a
 * constructor that loads a font from the app's assets.
 */
package ru.melvovio.androidutils.ui.font_type

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface

data class FontType(
    val typeface: Typeface
) {

    companion object {
        val DEFAULT = FontType(typeface = Typeface.DEFAULT)
        val DEFAULT_BOLD = FontType(typeface = Typeface.DEFAULT_BOLD)
        val MONOSPACE = FontType(typeface = Typeface.MONOSPACE)
        val SANS_SERIF = FontType(typeface = Typeface.SANS_SERIF)
        val SERIF = FontType(typeface = Typeface.SERIF)
    }

    fun applyToPaint(paint: Paint) {
        paint.typeface = typeface
    }

    /**
     * createFromAsset throws on a missing asset; the !! throws if it returns null.
     */
    constructor(
        context: Context,
        assertFontName: String
    ) : this(
        Typeface.createFromAsset(context.assets, assertFontName)!!
    )

}
