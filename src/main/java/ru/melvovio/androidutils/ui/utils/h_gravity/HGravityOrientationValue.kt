package ru.melvovio.androidutils.ui.utils.h_gravity

/**
 * Used to determine the position inside the parent rect of the child if it is smaller than the parent.
 * Position on another axis is defined by another orientation value
 * (see [HGravity]).
 *
 * [START] - Position is such that the start of the child coincides with the start of the parent.
 * [CENTER] - Position is such that the center of the child coincides with the center of the parent.
 * [END] - Position is such that the end of the child coincides with the end of the parent.
 */
enum class HGravityOrientationValue {
    /**
     * Per axis START means left or top and END means right or bottom, unless the caller inverts
     * the axis.
     */
    START, CENTER, END;

    /**
     * CENTER is its own opposite, so mirroring a centred child leaves it in place.
     */
    val opposite: HGravityOrientationValue
            by lazy {
                when (this) {
                    HGravityOrientationValue.START -> HGravityOrientationValue.END
                    HGravityOrientationValue.CENTER -> HGravityOrientationValue.CENTER
                    HGravityOrientationValue.END -> HGravityOrientationValue.START
                }
            }
}
