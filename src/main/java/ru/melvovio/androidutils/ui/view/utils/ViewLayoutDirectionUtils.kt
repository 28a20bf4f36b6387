package ru.melvovio.androidutils.ui.view.utils

import android.support.v4.view.ViewCompat
import android.view.View

/**
 * This is the view's resolved direction, which can differ from the locale's.
 */
fun View.isLTR(): Boolean = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR

// The property form; its JVM getter would clash with the function above.
val View.isLTR: Boolean
    @JvmName("isLTRProperty") get() = isLTR()
