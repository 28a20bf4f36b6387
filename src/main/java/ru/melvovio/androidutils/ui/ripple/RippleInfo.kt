/*
 * Groups the settings for a ripple effect: shadow opacity, a minimum and maximum circle radius,
 * four durations and two radius interpolators. Each constructor parameter defaults to a matching
 * companion constant, so callers override only what differs, and copy() gives variants.
 */
package ru.melvovio.androidutils.ui.ripple

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

import ru.melvovio.androidutils.context_getters.DpPxGetter
import ru.melvovio.jutils.TimeValue

data class RippleInfo(
        val maxBackgroundShadowOpacity: Float = DEFAULT_MAX_BACKGROUND_SHADOW_OPACITY,
        val minCircleRadius: DpPxGetter = DEFAULT_MIN_CIRCLE_RADIUS,
        val maxCircleRadius: DpPxGetter = DEFAULT_MAX_CIRCLE_RADIUS,
        val minCircleEmergenceTime: TimeValue = DEFAULT_MIN_CIRCLE_EMERGENCE_TIME,
        val minToMaxCircleTransformationTime: TimeValue = DEFAULT_MIN_TO_MAX_CIRCLE_TRANSFORMATION_TIME,
        val backgroundShadowEmergenceTime: TimeValue = DEFAULT_BACKGROUND_SHADOW_EMERGENCE_TIME,
        val backgroundShadowConcealmentTime: TimeValue = DEFAULT_BACKGROUND_SHADOW_CONCEALMENT_TIME,
        val minRadiusInterpolator: Interpolator = DEFAULT_MIN_RADIUS_INTERPOLATOR,
        val minToMaxRadiusInterpolator: Interpolator = DEFAULT_MIN_TO_MAX_RADIUS_INTERPOLATOR
) {

    companion object {

        const val DEFAULT_MAX_BACKGROUND_SHADOW_OPACITY = .65f

        /**
         * Radii are given in dp and wrapped in DpPxGetter rather than stored as raw pixels.
         */
        val DEFAULT_MIN_CIRCLE_RADIUS = DpPxGetter.fromDp(32)
        val DEFAULT_MAX_CIRCLE_RADIUS = DpPxGetter.fromDp(200)

        /**
         * Each duration is a multiple of TimeValue.MILLISECOND, for example 300 ms for the
         * circle's emergence.
         */
        val DEFAULT_MIN_CIRCLE_EMERGENCE_TIME = TimeValue.MILLISECOND * 300
        val DEFAULT_MIN_TO_MAX_CIRCLE_TRANSFORMATION_TIME = TimeValue.MILLISECOND * 500
        val DEFAULT_BACKGROUND_SHADOW_EMERGENCE_TIME = TimeValue.MILLISECOND * 250
        val DEFAULT_BACKGROUND_SHADOW_CONCEALMENT_TIME = TimeValue.MILLISECOND * 250

        /**
         * These interpolator objects are created once, so every RippleInfo that keeps the defaults
         * shares the same instances.
         */
        val DEFAULT_MIN_RADIUS_INTERPOLATOR = DecelerateInterpolator()
        val DEFAULT_MIN_TO_MAX_RADIUS_INTERPOLATOR = AccelerateInterpolator()
    }

}
