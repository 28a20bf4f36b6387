package ru.melvovio.androidutils.ui.drawables.layout_drawable

import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter

/**
 * Задать [horizontal] отступ слева и справа и [vertical] сверху и снизу (px)
 */
fun LayoutDrawable.setPadding(
    horizontal: Int,
    vertical: Int
) = setPadding(
    horizontal,
    vertical,
    horizontal,
    vertical
)

/**
 * Задать [padding] отступы со всех сторон (px)
 */
fun LayoutDrawable.setPadding(
    padding: Int
) = setPadding(padding, padding)

/**
 * Задать отступы со всех сторон (px, float)
 */
fun LayoutDrawable.setPadding(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
) = setPadding(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

/**
 * Задать [horizontal] отступ слева и справа и [vertical] сверху и снизу (px, float)
 */
fun LayoutDrawable.setPadding(
    horizontal: Float,
    vertical: Float
) = setPadding(
    horizontal,
    vertical,
    horizontal,
    vertical
)

/**
 * Задать [padding] отступы со всех сторон (px, float)
 */
fun LayoutDrawable.setPadding(
    padding: Float
) = setPadding(padding, padding)

/**
 * Задать отступы (px)
 */
fun LayoutDrawable.setPadding(
    left: DpPxGetter,
    top: DpPxGetter,
    right: DpPxGetter,
    bottom: DpPxGetter
) = setPadding(
    left = left.getPx(context),
    top = top.getPx(context),
    right = right.getPx(context),
    bottom = bottom.getPx(context)
)

/**
 * Задать [horizontal] отступ слева и справа и [vertical] сверху и снизу (px)
 */
fun LayoutDrawable.setPadding(
    horizontal: DpPxGetter,
    vertical: DpPxGetter
) = setPadding(
    horizontal,
    vertical,
    horizontal,
    vertical
)

/**
 * Задать [padding] отступы со всех сторон (px)
 */
fun LayoutDrawable.setPadding(
    padding: DpPxGetter
) = setPadding(padding, padding)

/**
 * Задать левый отступ (px)
 */
fun LayoutDrawable.setLeftPadding(leftPadding: Int) =
    setPadding(
        leftPadding,
        paddingTop,
        paddingRight,
        paddingBottom
    )

/**
 * Задать левый отступ (px, float)
 */
fun LayoutDrawable.setLeftPadding(leftPadding: Float) =
    setLeftPadding(leftPadding.toInt())

/**
 * Задать левый отступ (px)
 */
fun LayoutDrawable.setLeftPadding(leftPadding: DpPxGetter) =
    setLeftPadding(leftPadding.getPx(context))

/**
 * Задать верхний отступ (px)
 */
fun LayoutDrawable.setTopPadding(topPadding: Int) =
    setPadding(
        paddingLeft,
        topPadding,
        paddingRight,
        paddingBottom
    )

/**
 * Задать верхний отступ (px, float)
 */
fun LayoutDrawable.setTopPadding(topPadding: Float) =
    setTopPadding(topPadding.toInt())

/**
 * Задать верхний отступ (px)
 */
fun LayoutDrawable.setTopPadding(topPadding: DpPxGetter) =
    setTopPadding(topPadding.getPx(context))

/**
 * Задать правый отступ (px)
 */
fun LayoutDrawable.setRightPadding(rightPadding: Int) =
    setPadding(
        paddingLeft,
        paddingTop,
        rightPadding,
        paddingBottom
    )

/**
 * Задать правый отступ (px, float)
 */
fun LayoutDrawable.setRightPadding(rightPadding: Float) =
    setRightPadding(rightPadding.toInt())

/**
 * Задать правый отступ (px)
 */
fun LayoutDrawable.setRightPadding(rightPadding: DpPxGetter) =
    setRightPadding(rightPadding.getPx(context))

/**
 * Задать нижний отступ (px)
 */
fun LayoutDrawable.setBottomPadding(bottomPadding: Int) =
    setPadding(
        paddingLeft,
        paddingTop,
        paddingRight,
        bottomPadding
    )

/**
 * Задать нижний отступ (px, float)
 */
fun LayoutDrawable.setBottomPadding(bottomPadding: Float) =
    setBottomPadding(bottomPadding.toInt())

/**
 * Задать нижний отступ (px)
 */
fun LayoutDrawable.setBottomPadding(bottomPadding: DpPxGetter) =
    setBottomPadding(bottomPadding.getPx(context))

/**
 * Задать [horizontalPadding] отступы слева и справа (px)
 */
fun LayoutDrawable.setHorizontalPadding(horizontalPadding: Int) =
    setPadding(
        horizontalPadding,
        paddingTop,
        horizontalPadding,
        paddingBottom
    )

/**
 * Задать [horizontalPadding] отступы слева и справа (px, float)
 */
fun LayoutDrawable.setHorizontalPadding(horizontalPadding: Float) =
    setHorizontalPadding(horizontalPadding.toInt())

/**
 * Задать [horizontalPadding] отступы слева и справа (px)
 */
fun LayoutDrawable.setHorizontalPadding(horizontalPadding: DpPxGetter) =
    setHorizontalPadding(horizontalPadding.getPx(context))

/**
 * Задать [verticalPadding] отступы сверху и снизу (px)
 */
fun LayoutDrawable.setVerticalPadding(verticalPadding: Int) =
    setPadding(
        paddingLeft,
        verticalPadding,
        paddingRight,
        verticalPadding
    )

/**
 * Задать [verticalPadding] отступы сверху и снизу (px, float)
 */
fun LayoutDrawable.setVerticalPadding(verticalPadding: Float) =
    setVerticalPadding(verticalPadding.toInt())

/**
 * Задать [verticalPadding] отступы сверху и снизу (px)
 */
fun LayoutDrawable.setVerticalPadding(verticalPadding: DpPxGetter) =
    setVerticalPadding(verticalPadding.getPx(context))

/**
 * Суммарный вертикальный отступ
 */
val LayoutDrawable.verticalPaddingSum: Int
    get() = paddingTop + paddingBottom

/**
 * Суммарный горизонтальный отступ
 */
val LayoutDrawable.horizontalPaddingSum: Int
    get() = paddingLeft + paddingRight
