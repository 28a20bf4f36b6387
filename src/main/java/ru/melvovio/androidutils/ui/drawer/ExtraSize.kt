/*
 * Holds per-side float extents for left, top, right and bottom, with horizontal and vertical sums
 * worked out once. Every secondary constructor takes one, two or four Int, Float or Double values
 * and reduces them to the four-Float primary one. Two values mean horizontal then vertical, and
 * one value fills every side.
 */
package ru.melvovio.androidutils.ui.drawer

data class ExtraSize(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {

    /**
     * Computed at construction, so copy() results get sums from their own sides.
     */
    val horizontalSum = left + right
    val verticalSum = top + bottom

    constructor(
        horizontal: Float,
        vertical: Float
    ) : this(horizontal, vertical, horizontal, vertical)

    constructor(
        value: Float
    ) : this(value, value)

    constructor(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) : this(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

    constructor(
        horizontal: Int,
        vertical: Int
    ) : this(horizontal, vertical, horizontal, vertical)

    constructor(
        value: Int
    ) : this(value, value)

    constructor(
        left: Double,
        top: Double,
        right: Double,
        bottom: Double
    ) : this(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

    constructor(
        horizontal: Double,
        vertical: Double
    ) : this(horizontal, vertical, horizontal, vertical)

    constructor(
        value: Double
    ) : this(value, value)

    operator fun plus(other: ExtraSize) = ExtraSize(
        left = left + other.left,
        top = top + other.top,
        right = right + other.right,
        bottom = bottom + other.bottom
    )

    companion object {

        // All sides are zero, so adding it with plus leaves the other operand's sides unchanged.
        val EMPTY = ExtraSize(0f)

    }

}
