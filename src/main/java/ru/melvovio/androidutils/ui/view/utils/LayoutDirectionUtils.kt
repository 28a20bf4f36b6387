package ru.melvovio.androidutils.ui.view.utils

import android.support.v4.text.TextUtilsCompat
import android.support.v4.view.ViewCompat
import java.util.Locale

/**
 * Picks the value for the layout direction of the current locale.
 */
fun <T> handleLayoutDirection(ltrValue: T, rtlValue: T): T =
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) rtlValue
        else ltrValue
