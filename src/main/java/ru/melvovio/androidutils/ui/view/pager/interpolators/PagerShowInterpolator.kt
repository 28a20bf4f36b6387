/*
 * Provides one shared linear-out-slow-in curve for showing pager content.
 */
package ru.melvovio.androidutils.ui.view.pager.interpolators

import android.support.v4.view.animation.LinearOutSlowInInterpolator

object PagerShowInterpolator : LinearOutSlowInInterpolator()
