package ru.melvovio.androidutils.ui.view.view_changer

import android.view.animation.Interpolator
import ru.melvovio.androidutils.animations.ACCELERATE_INTERPOLATOR
import ru.melvovio.androidutils.animations.AnimationsUtils
import ru.melvovio.androidutils.animations.DECELERATE_INTERPOLATOR
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.jutils.TimeValue

/**
 * How a ViewChanger changes views: the new one comes in from fromSide, moving scrollFactor times
 * its size, on top of the old one or under it, over animationTime; views are placed by gravity. A
 * changer showing no view takes no room when slapToZeroForNullView.
 */
data class ViewChangerInfo(
        val viewDecorationDrawer: ViewDecorationDrawer? = VIEW_DECORATION_DRAWER_DEFAULT,
        val fromSide: Side = FROM_SIZE_DEFAULT,
        val gravity: HGravity = GRAVITY_DEFAULT,
        val animationTime: TimeValue = ANIMATION_TIME_DEFAULT,
        val scrollFactor: Float = 1f,
        val showInterpolator: Interpolator = SHOW_INTERPOLATOR_DEFAULT,
        val hideInterpolator: Interpolator = HIDE_INTERPOLATOR_DEFAULT,
        val onTop: Boolean = true,
        val slapToZeroForNullView: Boolean = true
) {

    companion object {

        /**
         * Null draws no decoration during a change.
         */
        val VIEW_DECORATION_DRAWER_DEFAULT: ViewDecorationDrawer? = null

        /**
         * New views come in from the end side: the right in LTR, the left in RTL.
         */
        val FROM_SIZE_DEFAULT = Side.END

        val GRAVITY_DEFAULT = HGravity.CENTER

        /**
         * Also what getPreferredAnimationTime returns when the info keeps its default.
         */
        val ANIMATION_TIME_DEFAULT = AnimationsUtils.DEFAULT_ANIMATION_TIME

        /**
         * Applied to the incoming view's progress. The outgoing view follows
         * HIDE_INTERPOLATOR_DEFAULT.
         */
        val SHOW_INTERPOLATOR_DEFAULT: Interpolator = DECELERATE_INTERPOLATOR

        val HIDE_INTERPOLATOR_DEFAULT: Interpolator = ACCELERATE_INTERPOLATOR

    }

}
