/*
 * Resolves a size against an Android Context into a pair of density-independent and pixel values,
 * and lets such sizes be combined before any context is known. Each factory takes a dp or px
 * source, constant or read from the context, and derives the other unit with dpToPx or pxToDp.
 * Operators and coercions wrap the receiver through map, so nothing is evaluated until get is
 * called with a context.
 */
package ru.melvovio.androidutils.context_getters.dp_px

import android.content.Context
import ru.melvovio.androidutils.context_getters.ContextGetter
import ru.melvovio.androidutils.context_getters.ContextGetterDependency

class DpPxGetter(
    getter: (Context) -> DpPx,
) : ContextGetter<DpPxGetter.DpPx>(
    dependencies = listOf(ContextGetterDependency.SCALE),
    getter = getter
) {

    companion object {

        /**
         * Gives zero in both units for every context without running any conversion.
         */
        val ZERO =
            DpPxGetter { DpPx.ZERO }

        /**
         * The source is kept as dp and px is derived with the same context, so a source of 4
         * yields DpPx(4, dpToPx(context, 4)).
         */
        fun dp(
            getter: (Context) -> Float
        ) = DpPxGetter { context ->
            val dp = getter(context)
            DpPx(
                dp = dp,
                px = dpToPx(context, dp)
            )
        }

        fun dpInt(
            getter: (Context) -> Int
        ) = DpPxGetter { context ->
            val dp = getter(context).toFloat()
            DpPx(
                dp = dp,
                px = dpToPx(context, dp)
            )
        }

        /**
         * Mirror of dp: the source is kept as px and dp is derived from it.
         */
        fun px(
            getter: (Context) -> Float
        ) = DpPxGetter { context ->
            val px = getter(context)
            DpPx(
                dp = pxToDp(context, px),
                px = px
            )
        }

        fun pxInt(
            getter: (Context) -> Int
        ) = DpPxGetter { context ->
            val px = getter(context).toFloat()
            DpPx(
                dp = pxToDp(context, px),
                px = px
            )
        }

        /**
         * Constant forms ignore the context; Int values are widened to Float before conversion.
         */
        fun dp(value: Float) = dp { value }

        fun dp(value: Int) = dpInt { value }

        fun px(value: Float) = px { value }

        fun px(value: Int) = pxInt { value }

    }

    data class DpPx(
        val dp: Float,
        val px: Float,
    ) {

        /**
         * toInt truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
         */
        val dpInt: Int
            get() = dp.toInt()

        val pxInt: Int
            get() = px.toInt()

        /**
         * Arithmetic acts on each unit on its own and never re-runs a conversion; DpPx(8, 16)
         * times 1.5 gives DpPx(12, 24).
         */
        operator fun plus(other: DpPx) = DpPx(dp + other.dp, px + other.px)

        operator fun minus(other: DpPx) = DpPx(dp - other.dp, px - other.px)

        operator fun times(value: Float) = DpPx(dp * value, px * value)

        /**
         * Dividing by zero follows Float rules and yields infinity or NaN instead of throwing.
         */
        operator fun div(value: Float) = DpPx(dp / value, px / value)

        companion object {

            val ZERO = DpPx(
                dp = 0f,
                px = 0f
            )

        }
        
    }
    
    fun getDp(context: Context): Float =
        get(context).dp

    fun getDpInt(context: Context): Int =
        get(context).dp.toInt()

    fun getPx(context: Context): Float =
        get(context).px

    fun getPxInt(context: Context): Int =
        get(context).px.toInt()

    /**
     * Each evaluation of the new getter reads this getter's dp and px through separate get calls
     * and hands both, with the context, to converter.
     */
    private fun map(
        converter: (Context, Float, Float) -> DpPx
    ) = DpPxGetter { context ->
        converter(
            context,
            getDp(context),
            getPx(context)
        )
    }

    /**
     * The other getter is resolved against the same context at evaluation time, once for each
     * unit.
     */
    operator fun plus(other: DpPxGetter) = map { context, thisDp, thisPx ->
        DpPx(
            dp = thisDp + other[context].dp,
            px = thisPx + other[context].px
        )
    }

    operator fun minus(other: DpPxGetter) = map { context, thisDp, thisPx ->
        DpPx(
            dp = thisDp - other[context].dp,
            px = thisPx - other[context].px
        )
    }

    operator fun times(value: Float) = map { _, thisDp, thisPx ->
        DpPx(
            dp = thisDp * value,
            px = thisPx * value
        )
    }

    operator fun div(value: Float) = map { _, thisDp, thisPx ->
        DpPx(
            dp = thisDp / value,
            px = thisPx / value
        )
    }

    operator fun times(value: Int) = times(value.toFloat())

    operator fun times(value: Double) = times(value.toFloat())

    operator fun times(value: Long) = times(value.toFloat())

    operator fun div(value: Int) = div(value.toFloat())

    operator fun div(value: Double) = div(value.toFloat())

    operator fun div(value: Long) = div(value.toFloat())

    /**
     * The bound is applied to each unit on its own, against the bound's value in that unit.
     */
    fun coerceAtLeast(minimumValue: DpPxGetter) = map { context, thisDp, thisPx ->
        DpPx(
            dp = thisDp.coerceAtLeast(minimumValue.getDp(context)),
            px = thisPx.coerceAtLeast(minimumValue.getPx(context)),
        )
    }

    fun coerceAtMost(maximumValue: DpPxGetter) = map { context, thisDp, thisPx ->
        DpPx(
            dp = thisDp.coerceAtMost(maximumValue.getDp(context)),
            px = thisPx.coerceAtMost(maximumValue.getPx(context)),
        )
    }

    /**
     * Float.coerceIn throws IllegalArgumentException when the minimum exceeds the maximum; that
     * check runs for dp and px separately, at evaluation time.
     */
    fun coerceIn(
        minimumValue: DpPxGetter,
        maximumValue: DpPxGetter
    ) = map { context, thisDp, thisPx ->
        DpPx(
            dp = thisDp.coerceIn(
                minimumValue = minimumValue.getDp(context),
                maximumValue = maximumValue.getDp(context),
            ),
            px = thisPx.coerceIn(
                minimumValue = minimumValue.getPx(context),
                maximumValue = maximumValue.getPx(context),
            ),
        )
    }

}
