/*
 * Resolves a possibly null FontTypeGetter with a Context and hands the FontType to the Paint
 * helpers.
 */
@file:JvmName("FontTypeGetterKt")

package ru.melvovio.androidutils.ui.font_type

import android.content.Context
import android.graphics.Paint

/**
 * A null getter still yields an anti-aliased Paint, with no typeface set.
 */
fun FontTypeGetter?.createPaint(context: Context): Paint =
        this?.get(context).createPaint()

fun Paint.setFontTypeGetter(context: Context, fontTypeGetter: FontTypeGetter?) =
        setFontType(fontTypeGetter?.get(context))
