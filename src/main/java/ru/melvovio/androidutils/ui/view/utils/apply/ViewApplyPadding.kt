/*
 * Sets a View's padding from start/top/end/bottom values and returns the same view, typed as V, so
 * calls can be chained. Every overload ends in the four-Int applyPadding. That function turns
 * start/end into the absolute left/right that setPadding takes. DpPxGetter overloads resolve
 * pixels through the view's own context. Float, Double, Short, Byte and Long overloads convert
 * with toInt(). Single-side and single-axis variants read the view's current paddings and pass
 * them back in unchanged, so only the named side or axis is replaced.
 */
package ru.melvovio.androidutils.ui.view.utils.apply

import android.view.View
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.ui.view.utils.isLTR

/**
 * Core overload that every other one reaches. It uses apply, so the receiver itself is returned
 * with its concrete type. Example: with isLTR() false, start = 4 and end = 12 give setPadding(12,
 * top, 4, bottom).
 */
fun <V : View> V.applyPadding(
    start: Int,
    top: Int,
    end: Int,
    bottom: Int
): V = apply {
    // start/end are mapped to left/right according to the layout direction
    val left = if (isLTR()) start else end
    val right = if (isLTR()) end else start
    // setPadding takes absolute left/right. Calling it directly with start/end would put the
    // values on the wrong sides when isLTR() is false.
    setPadding(left, top, right, bottom)
}

/**
 * Converts each DpPxGetter to whole pixels with getPxInt, using this view's context. It then goes
 * through the Int overload, so start/end mapping happens there only.
 */
fun <V : View> V.applyPadding(
    start: DpPxGetter,
    top: DpPxGetter,
    end: DpPxGetter,
    bottom: DpPxGetter
): V {
    // Reads the view's context once into a local and reuses it for all four conversions.
    val context = context
    return applyPadding(
        start = context.run(start::getPxInt),
        top = context.run(top::getPxInt),
        end = context.run(end::getPxInt),
        bottom = context.run(bottom::getPxInt),
    )
}

/**
 * toInt() truncates toward zero, so 12.9f becomes 12 and -1.5f becomes -1. NaN becomes 0, and
 * values beyond the Int range clamp to Int.MIN_VALUE or Int.MAX_VALUE.
 */
fun <V : View> V.applyPadding(
    start: Float,
    top: Float,
    end: Float,
    bottom: Float
): V = applyPadding(
    start = start.toInt(),
    top = top.toInt(),
    end = end.toInt(),
    bottom = bottom.toInt(),
)

/**
 * Same truncation as the Float overload: 7.99 becomes 7.
 */
fun <V : View> V.applyPadding(
    start: Double,
    top: Double,
    end: Double,
    bottom: Double
): V = applyPadding(
    start = start.toInt(),
    top = top.toInt(),
    end = end.toInt(),
    bottom = bottom.toInt(),
)

/**
 * Short and Byte values widen to Int exactly, with no loss.
 */
fun <V : View> V.applyPadding(
    start: Short,
    top: Short,
    end: Short,
    bottom: Short
): V = applyPadding(
    start = start.toInt(),
    top = top.toInt(),
    end = end.toInt(),
    bottom = bottom.toInt(),
)

fun <V : View> V.applyPadding(
    start: Byte,
    top: Byte,
    end: Byte,
    bottom: Byte
): V = applyPadding(
    start = start.toInt(),
    top = top.toInt(),
    end = end.toInt(),
    bottom = bottom.toInt(),
)

/**
 * Long.toInt() keeps only the low 32 bits, so 4294967297L becomes 1 and a value of 2147483648L
 * becomes -2147483648.
 */
fun <V : View> V.applyPadding(
    start: Long,
    top: Long,
    end: Long,
    bottom: Long
): V = applyPadding(
    start = start.toInt(),
    top = top.toInt(),
    end = end.toInt(),
    bottom = bottom.toInt(),
)


/**
 * Horizontal goes to both start and end, so layout direction cannot change the result here.
 * Vertical goes to both top and bottom.
 */
fun <V : View> V.applyPadding(
    horizontal: Int,
    vertical: Int
): V = applyPadding(
    start = horizontal,
    top = vertical,
    end = horizontal,
    bottom = vertical,
)

/**
 * Each getter is resolved once, and the resulting pixel value is reused for both sides of its
 * axis.
 */
fun <V : View> V.applyPadding(
    horizontal: DpPxGetter,
    vertical: DpPxGetter
): V {
    val context = context
    return applyPadding(
        horizontal = context.run(horizontal::getPxInt),
        vertical = context.run(vertical::getPxInt),
    )
}

/**
 * Each axis value is truncated by toInt() before being duplicated onto its two sides.
 */
fun <V : View> V.applyPadding(
    horizontal: Float,
    vertical: Float
): V = applyPadding(
    horizontal = horizontal.toInt(),
    vertical = vertical.toInt(),
)

fun <V : View> V.applyPadding(
    horizontal: Double,
    vertical: Double
): V = applyPadding(
    horizontal = horizontal.toInt(),
    vertical = vertical.toInt(),
)

fun <V : View> V.applyPadding(
    horizontal: Short,
    vertical: Short
): V = applyPadding(
    horizontal = horizontal.toInt(),
    vertical = vertical.toInt(),
)

fun <V : View> V.applyPadding(
    horizontal: Byte,
    vertical: Byte
): V = applyPadding(
    horizontal = horizontal.toInt(),
    vertical = vertical.toInt(),
)

fun <V : View> V.applyPadding(
    horizontal: Long,
    vertical: Long
): V = applyPadding(
    horizontal = horizontal.toInt(),
    vertical = vertical.toInt(),
)



/**
 * Puts one value on all four sides by forwarding it as both the horizontal and the vertical value.
 */
fun <V : View> V.applyPadding(
    all: Int
): V = applyPadding(
    horizontal = all,
    vertical = all,
)

/**
 * Resolves the getter to pixels once, then uses that same value for all four sides.
 */
fun <V : View> V.applyPadding(
    all: DpPxGetter
): V {
    val context = context
    return applyPadding(
        all = context.run(all::getPxInt),
    )
}

fun <V : View> V.applyPadding(
    all: Float
): V = applyPadding(
    all = all.toInt(),
)

fun <V : View> V.applyPadding(
    all: Double
): V = applyPadding(
    all = all.toInt(),
)

fun <V : View> V.applyPadding(
    all: Short
): V = applyPadding(
    all = all.toInt(),
)

fun <V : View> V.applyPadding(
    all: Byte
): V = applyPadding(
    all = all.toInt(),
)

fun <V : View> V.applyPadding(
    all: Long
): V = applyPadding(
    all = all.toInt(),
)


/**
 * Replaces only the start padding. Top, end and bottom come from the view's current paddingTop,
 * paddingEnd and paddingBottom. paddingEnd is direction-relative and is mapped back through the
 * core overload. Example: with left 3 and right 5 in right-to-left layout, paddingEnd is 3.
 * applyStartPadding(8) then gives left = 3 and right = 8.
 */
fun <V : View> V.applyStartPadding(
    start: Int
): V = applyPadding(
    start = start,
    top = paddingTop,
    end = paddingEnd,
    bottom = paddingBottom,
)

fun <V : View> V.applyStartPadding(
    start: DpPxGetter
): V {
    val context = context
    return applyStartPadding(
        start = context.run(start::getPxInt),
    )
}

fun <V : View> V.applyStartPadding(
    start: Float
): V = applyStartPadding(
    start = start.toInt(),
)

fun <V : View> V.applyStartPadding(
    start: Double
): V = applyStartPadding(
    start = start.toInt(),
)

fun <V : View> V.applyStartPadding(
    start: Short
): V = applyStartPadding(
    start = start.toInt(),
)

fun <V : View> V.applyStartPadding(
    start: Byte
): V = applyStartPadding(
    start = start.toInt(),
)

fun <V : View> V.applyStartPadding(
    start: Long
): V = applyStartPadding(
    start = start.toInt(),
)


/**
 * Replaces only the top padding. The current paddingStart and paddingEnd are re-passed, so left
 * and right are written again through the same start/end mapping.
 */
fun <V : View> V.applyTopPadding(
    top: Int
): V = applyPadding(
    start = paddingStart,
    top = top,
    end = paddingEnd,
    bottom = paddingBottom,
)

fun <V : View> V.applyTopPadding(
    top: DpPxGetter
): V {
    val context = context
    return applyTopPadding(
        top = context.run(top::getPxInt),
    )
}

fun <V : View> V.applyTopPadding(
    top: Float
): V = applyTopPadding(
    top = top.toInt(),
)

fun <V : View> V.applyTopPadding(
    top: Double
): V = applyTopPadding(
    top = top.toInt(),
)

fun <V : View> V.applyTopPadding(
    top: Short
): V = applyTopPadding(
    top = top.toInt(),
)

fun <V : View> V.applyTopPadding(
    top: Byte
): V = applyTopPadding(
    top = top.toInt(),
)

fun <V : View> V.applyTopPadding(
    top: Long
): V = applyTopPadding(
    top = top.toInt(),
)


/**
 * Replaces only the end padding and keeps the current start, top and bottom values.
 */
fun <V : View> V.applyEndPadding(
    end: Int
): V = applyPadding(
    start = paddingStart,
    top = paddingTop,
    end = end,
    bottom = paddingBottom,
)

fun <V : View> V.applyEndPadding(
    end: DpPxGetter
): V {
    val context = context
    return applyEndPadding(
        end = context.run(end::getPxInt),
    )
}

fun <V : View> V.applyEndPadding(
    end: Float
): V = applyEndPadding(
    end = end.toInt(),
)

fun <V : View> V.applyEndPadding(
    end: Double
): V = applyEndPadding(
    end = end.toInt(),
)

fun <V : View> V.applyEndPadding(
    end: Short
): V = applyEndPadding(
    end = end.toInt(),
)

fun <V : View> V.applyEndPadding(
    end: Byte
): V = applyEndPadding(
    end = end.toInt(),
)

fun <V : View> V.applyEndPadding(
    end: Long
): V = applyEndPadding(
    end = end.toInt(),
)


/**
 * Replaces only the bottom padding. Start, top and end are re-read from the view just before the
 * call.
 */
fun <V : View> V.applyBottomPadding(
    bottom: Int
): V = applyPadding(
    start = paddingStart,
    top = paddingTop,
    end = paddingEnd,
    bottom = bottom,
)

fun <V : View> V.applyBottomPadding(
    bottom: DpPxGetter
): V {
    val context = context
    return applyBottomPadding(
        bottom = context.run(bottom::getPxInt),
    )
}

fun <V : View> V.applyBottomPadding(
    bottom: Float
): V = applyBottomPadding(
    bottom = bottom.toInt(),
)

fun <V : View> V.applyBottomPadding(
    bottom: Double
): V = applyBottomPadding(
    bottom = bottom.toInt(),
)

fun <V : View> V.applyBottomPadding(
    bottom: Short
): V = applyBottomPadding(
    bottom = bottom.toInt(),
)

fun <V : View> V.applyBottomPadding(
    bottom: Byte
): V = applyBottomPadding(
    bottom = bottom.toInt(),
)

fun <V : View> V.applyBottomPadding(
    bottom: Long
): V = applyBottomPadding(
    bottom = bottom.toInt(),
)


/**
 * Sets start and end to the same value while keeping the current top and bottom. Because both
 * sides are equal, the result is the same in either layout direction.
 */
fun <V : View> V.applyHorizontalPadding(
    horizontal: Int
): V = applyPadding(
    start = horizontal,
    top = paddingTop,
    end = horizontal,
    bottom = paddingBottom,
)

fun <V : View> V.applyHorizontalPadding(
    horizontal: DpPxGetter
): V {
    val context = context
    return applyHorizontalPadding(
        horizontal = context.run(horizontal::getPxInt),
    )
}

fun <V : View> V.applyHorizontalPadding(
    horizontal: Float
): V = applyHorizontalPadding(
    horizontal = horizontal.toInt(),
)

fun <V : View> V.applyHorizontalPadding(
    horizontal: Double
): V = applyHorizontalPadding(
    horizontal = horizontal.toInt(),
)

fun <V : View> V.applyHorizontalPadding(
    horizontal: Short
): V = applyHorizontalPadding(
    horizontal = horizontal.toInt(),
)

fun <V : View> V.applyHorizontalPadding(
    horizontal: Byte
): V = applyHorizontalPadding(
    horizontal = horizontal.toInt(),
)

fun <V : View> V.applyHorizontalPadding(
    horizontal: Long
): V = applyHorizontalPadding(
    horizontal = horizontal.toInt(),
)


/**
 * Sets top and bottom to the same value while keeping the current paddingStart and paddingEnd.
 */
fun <V : View> V.applyVerticalPadding(
    vertical: Int
): V = applyPadding(
    start = paddingStart,
    top = vertical,
    end = paddingEnd,
    bottom = vertical,
)

/**
 * Resolves the getter to pixels with this view's context and applies that one value to both top
 * and bottom.
 */
fun <V : View> V.applyVerticalPadding(
    vertical: DpPxGetter
): V {
    val context = context
    return applyVerticalPadding(
        vertical = context.run(vertical::getPxInt),
    )
}

fun <V : View> V.applyVerticalPadding(
    vertical: Float
): V = applyVerticalPadding(
    vertical = vertical.toInt(),
)

fun <V : View> V.applyVerticalPadding(
    vertical: Double
): V = applyVerticalPadding(
    vertical = vertical.toInt(),
)

fun <V : View> V.applyVerticalPadding(
    vertical: Short
): V = applyVerticalPadding(
    vertical = vertical.toInt(),
)

fun <V : View> V.applyVerticalPadding(
    vertical: Byte
): V = applyVerticalPadding(
    vertical = vertical.toInt(),
)

/**
 * Truncates to the low 32 bits, as in the four-Long overload, before it is applied to both top and
 * bottom.
 */
fun <V : View> V.applyVerticalPadding(
    vertical: Long
): V = applyVerticalPadding(
    vertical = vertical.toInt(),
)
