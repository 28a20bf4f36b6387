package ru.melvovio.androidutils.ui.view.layer.transaction

import android.view.animation.Interpolator
import ru.melvovio.androidutils.animations.ACCELERATE_INTERPOLATOR
import ru.melvovio.androidutils.animations.AnimationsUtils
import ru.melvovio.androidutils.animations.DECELERATE_INTERPOLATOR
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.jutils.TimeValue

/**
 * How a layer is shown and hidden: it fades in over showTime and out over hideTime, and what lies
 * under it is shaded with shadingColor as it comes.
 */
data class TransactionInfo(
    val shadingColor: ColorGetter = ColorGetter.BLACK.mapWithAlpha(0.5f),
    val showTime: TimeValue = AnimationsUtils.DEFAULT_ANIMATION_TIME,
    val hideTime: TimeValue = AnimationsUtils.DEFAULT_ANIMATION_TIME,
    val showInterpolator: Interpolator = DECELERATE_INTERPOLATOR,
    val hideInterpolator: Interpolator = ACCELERATE_INTERPOLATOR
) {

    companion object {

        /**
         * Same values as TransactionInfo(), shared rather than built per call.
         */
        val DEFAULT = TransactionInfo()

    }

}
