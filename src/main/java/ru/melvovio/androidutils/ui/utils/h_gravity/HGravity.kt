/*
 * Places a child of known size inside a parent rectangle, treating the horizontal and vertical
 * axes separately. calcChildBegin turns each axis value into a start coordinate: START, CENTER or
 * END, with null treated as CENTER. apply runs it on both axes and writes the resulting rectangle,
 * either into the caller's Rect/RectF or into a new one. Only the horizontal axis swaps START and
 * END for right-to-left layouts. The presets are sums of single-axis gravities, and
 * resolveAndroidGravity turns the same two values into android.view.Gravity flags.
 */
package ru.melvovio.androidutils.ui.utils.h_gravity

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.Gravity
import ru.melvovio.androidutils.ui.view.utils.handleLayoutDirection

/**
Used to determine the position inside the parent rect of the child if it is smaller than the parent.

@property horizontalValue - determines the position inside the parent rect horizontally
@property verticalValue - determines the position inside the parent rect vertically
 */
data class HGravity(
        val horizontalValue: HGravityOrientationValue? = null,
        val verticalValue: HGravityOrientationValue? = null
) {

    companion object {

        /**
         * Each single-axis preset leaves its other axis null so that plus can fill it in. These
         * must stay above the combined presets, which read them while being initialized.
         */
        private val START = HGravity(horizontalValue = HGravityOrientationValue.START)
        private val CENTER_HORIZONTAL = HGravity(horizontalValue = HGravityOrientationValue.CENTER)
        private val END = HGravity(horizontalValue = HGravityOrientationValue.END)

        private val TOP = HGravity(verticalValue = HGravityOrientationValue.START)
        private val CENTER_VERTICAL = HGravity(verticalValue = HGravityOrientationValue.CENTER)
        private val BOTTOM = HGravity(verticalValue = HGravityOrientationValue.END)

        /**
         * Since each operand sets one axis, the sum sets both; for example, START + TOP gives
         * HGravity(START, START).
         */
        val CENTER = CENTER_HORIZONTAL + CENTER_VERTICAL

        val START_CENTER_VERTICAL = START + CENTER_VERTICAL
        val END_CENTER_VERTICAL = END + CENTER_VERTICAL

        val TOP_CENTER_HORIZONTAL = TOP + CENTER_HORIZONTAL
        val BOTTOM_CENTER_HORIZONTAL = BOTTOM + CENTER_HORIZONTAL

        val START_TOP = START + TOP
        val START_BOTTOM = START + BOTTOM
        val END_TOP = END + TOP
        val END_BOTTOM = END + BOTTOM


        /**
         * Null becomes CENTER, invert swaps START and END, and the offset is added to parentBegin.
         * Example: with parent 10..110 and child 20, END gives 10 + 80 = 90, and inverted END
         * gives 10. A child larger than the parent gets a negative offset (CENTER with 100 and 140
         * gives -20).
         */
        fun calcChildBegin(
                orientationValue: HGravityOrientationValue?,
                childSize: Int,
                parentBegin: Int,
                parentEnd: Int,
                invert: Boolean
        ): Int = (orientationValue ?: HGravityOrientationValue.CENTER)
                .let { if (invert) it.opposite else it }
                .let { resolveOneSidePosition(it, childSize, parentEnd - parentBegin) }
                .let { parentBegin + it }

        /**
         * Same steps as the Int version, but fractional centers are kept instead of truncated.
         */
        fun calcChildBegin(
                orientationValue: HGravityOrientationValue?,
                childSize: Float,
                parentBegin: Float,
                parentEnd: Float,
                invert: Boolean
        ): Float = (orientationValue ?: HGravityOrientationValue.CENTER)
                .let { if (invert) it.opposite else it }
                .let { resolveOneSidePosition(it, childSize, parentEnd - parentBegin) }
                .let { parentBegin + it }

        private fun resolveOneSidePosition(
                orientationValue: HGravityOrientationValue,
                childSize: Int,
                parentSize: Int
        ): Int = when (orientationValue) {
            HGravityOrientationValue.START -> 0
            // Integer division truncates toward zero. With parent 101 and child 50 this gives 25,
            // so the spare pixel falls after the child.
            HGravityOrientationValue.CENTER -> (parentSize - childSize) / 2
            HGravityOrientationValue.END -> parentSize - childSize
        }

        private fun resolveOneSidePosition(
                orientationValue: HGravityOrientationValue,
                childSize: Float,
                parentSize: Float
        ): Float = when (orientationValue) {
            HGravityOrientationValue.START -> 0f
            HGravityOrientationValue.CENTER -> (parentSize - childSize) / 2
            HGravityOrientationValue.END -> parentSize - childSize
        }
    }

    /**
     * Each axis maps to a flag, with null mapping to that axis's center flag, and the two are
     * ORed. For example, HGravity(START, END) gives Gravity.START or Gravity.BOTTOM.
     */
    fun resolveAndroidGravity(): Int {

        val horizontalGravity = getHorizontalGravity()

        val verticalGravity = when (verticalValue) {
            HGravityOrientationValue.START -> Gravity.TOP
            HGravityOrientationValue.END -> Gravity.BOTTOM
            HGravityOrientationValue.CENTER -> Gravity.CENTER_VERTICAL
            null -> Gravity.CENTER_VERTICAL
        }

        return horizontalGravity or verticalGravity
    }

    /**
     * From API 17 the relative START/END flags leave direction to the framework. Below it,
     * handleLayoutDirection chooses between absolute LEFT and RIGHT, and END passes them in
     * swapped order.
     */
    private fun getHorizontalGravity(): Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                when (horizontalValue) {
                    HGravityOrientationValue.START -> Gravity.START
                    HGravityOrientationValue.END -> Gravity.END
                    HGravityOrientationValue.CENTER -> Gravity.CENTER_HORIZONTAL
                    null -> Gravity.CENTER_HORIZONTAL
                }
            } else {
                when (horizontalValue) {
                    HGravityOrientationValue.START -> handleLayoutDirection(
                            Gravity.LEFT,
                            Gravity.RIGHT
                    )
                    HGravityOrientationValue.END -> handleLayoutDirection(
                            Gravity.RIGHT,
                            Gravity.LEFT
                    )
                    HGravityOrientationValue.CENTER -> Gravity.CENTER_HORIZONTAL
                    null -> Gravity.CENTER_HORIZONTAL
                }
            }

    /**
     * A non-null axis in the right operand overrides the left one, so START_TOP +
     * HGravity(verticalValue = END) gives (START, END).
     */
    operator fun plus(other: HGravity) = HGravity(
            horizontalValue = other.horizontalValue ?: this.horizontalValue,
            verticalValue = other.verticalValue ?: this.verticalValue
    )

    /**
     * Keeps the child's size and changes only its position. Example: parent (0,0,100,50), size
     * (20,10) and CENTER give (40,20,60,30). rtl does not change this, because CENTER is its own
     * opposite.
     */
    fun apply(
            size: Point,
            parentRect: Rect,
            rtl: Boolean,
            childRect: Rect
    ) {
        val left = calcChildBegin(
                orientationValue = horizontalValue,
                childSize = size.x,
                parentBegin = parentRect.left,
                parentEnd = parentRect.right,
                invert = rtl
        )
        val top = calcChildBegin(
                orientationValue = verticalValue,
                childSize = size.y,
                parentBegin = parentRect.top,
                parentEnd = parentRect.bottom,
                invert = false
        )

        childRect.set(left, top, left + size.x, top + size.y)
    }

    /**
     * Inside the scope-function lambda, this is the new Rect. The four-argument call resolves to
     * the HGravity.apply above, which fills the Rect before it is returned.
     */
    fun apply(
            size: Point,
            parentRect: Rect,
            rtl: Boolean
    ) = Rect().apply { apply(size, parentRect, rtl, this) }

    fun apply(
            size: PointF,
            parentRect: RectF,
            rtl: Boolean,
            childRect: RectF
    ) {
        val left = calcChildBegin(
                orientationValue = horizontalValue,
                childSize = size.x,
                parentBegin = parentRect.left,
                parentEnd = parentRect.right,
                invert = rtl
        )
        val top = calcChildBegin(
                orientationValue = verticalValue,
                childSize = size.y,
                parentBegin = parentRect.top,
                parentEnd = parentRect.bottom,
                invert = false
        )

        childRect.set(left, top, left + size.x, top + size.y)
    }

    /**
     * Allocates a new RectF and fills it through the four-argument Float overload.
     */
    fun apply(
            size: PointF,
            parentRect: RectF,
            rtl: Boolean
    ) = RectF().apply { apply(size, parentRect, rtl, this) }
}
