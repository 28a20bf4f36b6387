/*
 * Shared animation defaults: a 200 ms duration and the accelerate and decelerate interpolators.
 */
package ru.melvovio.androidutils.animations

import android.support.v4.view.animation.FastOutLinearInInterpolator
import android.support.v4.view.animation.LinearOutSlowInInterpolator
import ru.melvovio.jutils.TimeValue

object AnimationsUtils {

    val DEFAULT_ANIMATION_TIME = TimeValue.MILLISECOND * 200

}

val ACCELERATE_INTERPOLATOR = FastOutLinearInInterpolator()

val DECELERATE_INTERPOLATOR = LinearOutSlowInInterpolator()
