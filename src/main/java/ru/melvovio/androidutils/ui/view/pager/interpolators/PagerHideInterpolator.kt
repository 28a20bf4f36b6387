/*
 * Quartic ease-in for hiding pager content: input 0.5 yields 0.0625.
 */
package ru.melvovio.androidutils.ui.view.pager.interpolators

import android.view.animation.Interpolator

object PagerHideInterpolator : Interpolator {

    override fun getInterpolation(input: Float): Float = input * input * input * input

}
