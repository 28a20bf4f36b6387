/*
 * Extensions that wrap a fixed Drawable, or a ColorGetter's color as a ColorDrawable, in a
 * DrawableGetter.
 */
@file:JvmName("DrawableGetterKt")

package ru.melvovio.androidutils.context_getters

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

fun Drawable.toGetter() = DrawableGetter(this)

fun ColorGetter.toDrawableGetter() = DrawableGetter {
    ColorDrawable(this.get(it))
}
