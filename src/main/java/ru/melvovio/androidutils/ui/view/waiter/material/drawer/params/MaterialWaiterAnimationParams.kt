/*
 * Holds the timing and easing settings for a material-style waiter animation, plus a shared
 * default instance.
 */
package ru.melvovio.androidutils.ui.view.waiter.material.drawer.params

import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.view.animation.Interpolator
import ru.melvovio.jutils.TimeValue

data class MaterialWaiterAnimationParams(
        val period: TimeValue = TimeValue.SECOND * 1.7,
        val degreesOffsetFactor: Double = 6.0,
        val fazesDistancePercentage: Double = 0.4,
        val lineSidesInterpolator: Interpolator = FastOutSlowInInterpolator()
) {

    companion object {

        /**
         * Built from every constructor default, so one period is TimeValue.SECOND scaled by 1.7.
         */
        val DEFAULT = MaterialWaiterAnimationParams()

    }
}
