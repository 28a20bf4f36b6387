/*
 * Combines two DpPxGetter values into a new getter built from a lambda. The lambda computes its
 * result from the context each time it runs, not when the getter is created.
 */
@file:JvmName("DpPxGetterKt")

package ru.melvovio.androidutils.context_getters.dp_px

import kotlin.math.max
import kotlin.math.min

/**
 * The dp and px values are each the larger of their own pair, chosen independently. Each run
 * queries both getters twice.
 */
fun max(first: DpPxGetter, second: DpPxGetter): DpPxGetter =
    DpPxGetter { context ->
        DpPxGetter.DpPx(
            max(
                first.getDp(context),
                second.getDp(context),
            ),
            max(
                first.getPx(context),
                second.getPx(context),
            ),
        )
    }

/**
 * Mirrors max with the smaller value, e.g. 8 dp and 12 dp give 8 dp.
 */
fun min(first: DpPxGetter, second: DpPxGetter): DpPxGetter =
    DpPxGetter { context ->
        DpPxGetter.DpPx(
            min(
                first.getDp(context),
                second.getDp(context),
            ),
            min(
                first.getPx(context),
                second.getPx(context),
            ),
        )
    }
