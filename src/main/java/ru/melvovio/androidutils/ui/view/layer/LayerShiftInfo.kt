/*
 * Describes how a layer slides in or out: a direction flag, the side it enters from or leaves to,
 * the duration and the easing curve. Show and Hide fix the direction flag and supply defaults, so
 * callers override only what differs.
 */
package ru.melvovio.androidutils.ui.view.layer

import android.support.v4.view.animation.FastOutLinearInInterpolator
import android.support.v4.view.animation.LinearOutSlowInInterpolator
import android.view.animation.Interpolator
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.jutils.TimeValue

abstract class LayerShiftInfo(
        val showing: Boolean,
        val fromOrToSide: Side,
        val animationTime: TimeValue,
        val interpolator: Interpolator
) {

    /**
     * By default the layer arrives from the end side with LinearOutSlowIn easing, slowing as it
     * settles.
     */
    sealed class Show(
            fromSide: Side = DEFAULT_SHOWING_FROM_SIDE,
            animationTime: TimeValue = DEFAULT_ANIMATION_TIME,
            interpolator: Interpolator = DEFAULT_SHOWING_INTERPOLATOR
    ) : LayerShiftInfo(
            showing = true,
            fromOrToSide = fromSide,
            animationTime = animationTime,
            interpolator = interpolator
    )

    /**
     * By default the layer leaves toward the end side with FastOutLinearIn easing, speeding up as
     * it exits.
     */
    sealed class Hide(
            toSide: Side = DEFAULT_HIDING_TO_SIDE,
            animationTime: TimeValue = DEFAULT_ANIMATION_TIME,
            interpolator: Interpolator = DEFAULT_HIDING_INTERPOLATOR
    ) : LayerShiftInfo(
            showing = false,
            fromOrToSide = toSide,
            animationTime = animationTime,
            interpolator = interpolator
    )

    companion object {

        /**
         * Both directions share this 300 ms default duration.
         */
        private val DEFAULT_ANIMATION_TIME = TimeValue.MILLISECOND * 300
        private val DEFAULT_SHOWING_INTERPOLATOR = LinearOutSlowInInterpolator()
        private val DEFAULT_HIDING_INTERPOLATOR = FastOutLinearInInterpolator()
        private val DEFAULT_SHOWING_FROM_SIDE = Side.END
        private val DEFAULT_HIDING_TO_SIDE = Side.END

    }

}
