/*
 * Creates anti-aliased Paints and sets their typeface from a possibly null FontType.
 */
@file:JvmName("FontTypeKt")

package ru.melvovio.androidutils.ui.font_type

import android.graphics.Paint

fun FontType?.createPaint(): Paint =
        Paint(Paint.ANTI_ALIAS_FLAG)
                .apply { setFontType(this@createPaint) }

/**
 * A null FontType clears the Paint's typeface rather than keeping the old one.
 */
fun Paint.setFontType(fontType: FontType?) {
    this.typeface = fontType?.typeface
}
