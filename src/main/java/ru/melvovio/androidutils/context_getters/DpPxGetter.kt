/*
 * Wraps a Context-to-DpPx function as a ContextGetter that declares a dependency on screen scale,
 * so dp and px values are only resolved when a Context is supplied. The accessors evaluate the
 * getter and read one unit as Float or Int. Arithmetic operators never compute a value right away;
 * each one builds a new getter through map. The result is a lazy expression tree that is
 * re-evaluated against whichever Context is passed to get.
 */
package ru.melvovio.androidutils.context_getters

import android.content.Context
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter.DpPx
import ru.melvovio.androidutils.context_getters.dp_px.dp
import ru.melvovio.androidutils.context_getters.dp_px.px

class DpPxGetter(
    getter: (Context) -> DpPx
) : ContextGetter<DpPx>(dependencies = listOf(ContextGetterDependency.SCALE), getter = getter) {

    /**
     * Returns the same DpPx for every context, so the value does not follow the context's scale.
     */
    constructor(existenceDpPx: DpPx) : this({ existenceDpPx })

    fun getDp(context: Context): Float =
        get(context).dp

    fun getDpInt(context: Context): Int =
        get(context).dpInt

    fun getPx(context: Context): Float =
        get(context).px

    fun getPxInt(context: Context): Int =
        get(context).pxInt

    /**
     * The new getter calls this getter's get on every evaluation and then applies converter, so
     * nested chains re-run every step each time; the receiver itself is left unchanged.
     */
    fun map(converter: (Context, DpPx) -> DpPx): DpPxGetter =
        DpPxGetter { context ->
            val dpPx = get(context)
            converter(context, dpPx)
        }

    /**
     * Both operands are resolved against the same context at evaluation time, not when plus is
     * called.
     */
    operator fun plus(other: DpPxGetter): DpPxGetter =
        this.map { context, dpPx ->
            val otherDpPx = other.get(context)
            dpPx.plus(otherDpPx)
        }

    operator fun minus(other: DpPxGetter): DpPxGetter =
        this.map { context, dpPx ->
            val otherDpPx = other.get(context)
            dpPx.minus(otherDpPx)
        }

    operator fun times(value: Float): DpPxGetter =
        this.map { _, dpPx ->
            dpPx.times(value)
        }


    /**
     * The Int, Double and Long overloads convert to Float first, so large Long values or precise
     * Doubles lose digits.
     */
    operator fun times(value: Int): DpPxGetter =
        times(value.toFloat())


    operator fun times(value: Double): DpPxGetter =
        times(value.toFloat())


    operator fun times(value: Long): DpPxGetter =
        times(value.toFloat())


    operator fun div(value: Float): DpPxGetter =
        this.map { _, dpPx ->
            dpPx.div(value)
        }


    /**
     * The Int divisor is converted before dividing, so div(3) passes 3f rather than performing
     * integer division.
     */
    operator fun div(value: Int): DpPxGetter =
        div(value.toFloat())


    operator fun div(value: Double): DpPxGetter =
        div(value.toFloat())


    operator fun div(value: Long): DpPxGetter =
        div(value.toFloat())

    companion object {

        // Constant getter that holds zero in both units for any context.
        val ZERO = DpPxGetter(DpPx(0f, 0f))

        @Deprecated(
            message = "Too long call",
            replaceWith = ReplaceWith(
                imports = ["import ru.melvovio.androidutils.context_getters.px"],
                expression = "px(px)"
            )
        )
        // Builds the same lazy getter as the top-level px(Float) factory.
        fun fromPx(px: Float): DpPxGetter =
            DpPxGetter { it.px(px) }

        @Deprecated(
            message = "Too long call",
            replaceWith = ReplaceWith(
                imports = ["import ru.melvovio.androidutils.context_getters.px"],
                expression = "px(px)"
            )
        )
        fun fromPx(px: Int): DpPxGetter =
            DpPxGetter { it.px(px) }

        @Deprecated(
            message = "Too long call",
            replaceWith = ReplaceWith(
                imports = ["import ru.melvovio.androidutils.context_getters.dp"],
                expression = "dp(dp)"
            )
        )
        fun fromDp(dp: Float): DpPxGetter =
            DpPxGetter { it.dp(dp) }

        @Deprecated(
            message = "Too long call",
            replaceWith = ReplaceWith(
                imports = ["import ru.melvovio.androidutils.context_getters.dp"],
                expression = "dp(dp)"
            )
        )
        fun fromDp(dp: Int): DpPxGetter =
            DpPxGetter { it.dp(dp) }

    }

}

/**
 * Turns an already resolved DpPx into a constant getter.
 */
fun DpPx.toGetter() =
    DpPxGetter(this)

/**
 * The Context.dp conversion runs only when the getter is evaluated, using the context given at
 * that time.
 */
fun dp(dp: Float) = DpPxGetter {
    it.dp(dp)
}

fun dp(dp: Int) = DpPxGetter {
    it.dp(dp)
}

fun px(px: Float) = DpPxGetter {
    it.px(px)
}

fun px(px: Int) = DpPxGetter {
    it.px(px)
}
