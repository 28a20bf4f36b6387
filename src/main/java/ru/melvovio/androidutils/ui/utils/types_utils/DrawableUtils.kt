/*
 * Reports whether a Drawable lays out right-to-left, treating API levels below 23 as
 * left-to-right.
 */
package ru.melvovio.androidutils.ui.utils.types_utils

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

fun Drawable.isRTL(): Boolean = when {
    Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> false
    else -> layoutDirection == View.LAYOUT_DIRECTION_RTL
}
