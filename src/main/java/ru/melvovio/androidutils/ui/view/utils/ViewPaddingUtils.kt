package ru.melvovio.androidutils.ui.view.utils

import android.view.View
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter

/**
 * Left plus right. The sum is the same in either layout direction, so start and end are not
 * needed.
 */
val View.horizontalPaddingSum: Int
    get() = paddingLeft + paddingRight

/**
 * Top plus bottom, added to content height when measuring.
 */
val View.verticalPaddingSum: Int
    get() = paddingTop + paddingBottom

// The function forms; their JVM names would clash with the properties above.
@JvmName("horizontalPaddingSumOf")
fun View.getHorizontalPaddingSum() = horizontalPaddingSum

@JvmName("verticalPaddingSumOf")
fun View.getVerticalPaddingSum() = verticalPaddingSum

/**
 * Padding from sizes, resolved with this view's context.
 */
fun View.setPadding(left: DpPxGetter, top: DpPxGetter, right: DpPxGetter, bottom: DpPxGetter) =
        setPadding(left.getPxInt(context), top.getPxInt(context), right.getPxInt(context), bottom.getPxInt(context))

/**
 * Software layers draw BlurMaskFilter, which hardware acceleration ignores.
 */
fun View.setSoftwareRendering() = setLayerType(View.LAYER_TYPE_SOFTWARE, null)

/**
 * For producers of Unit: requests a layout on each emission.
 */
fun View.requestLayout(@Suppress("UNUSED_PARAMETER") unit: Unit) = requestLayout()
