/*
 * Converts between a view's parent-relative left, top, right and bottom and a Rect, in both
 * directions.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.graphics.Rect
import android.view.View

fun View.layout(bounds: Rect) = layout(
        bounds.left,
        bounds.top,
        bounds.right,
        bounds.bottom
)

fun View.getBounds(result: Rect) {
    result.set(left, top, right, bottom)
}

/**
 * Allocates a new Rect on each call, while the overload that takes a result Rect does not.
 */
fun View.getBounds(): Rect = Rect()
        .also(::getBounds)
