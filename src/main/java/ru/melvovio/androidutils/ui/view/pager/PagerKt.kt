/*
 * Adds a Pager as a child of any ViewGroup through addChild. The pager is built from the
 * receiver's context with the same default animation settings Pager itself uses, and the optional
 * configurator is passed through.
 */
@file:JvmName("PagerKt")

package ru.melvovio.androidutils.ui.view.pager

import android.view.ViewGroup
import ru.melvovio.androidutils.animations.AnimationsUtils
import ru.melvovio.androidutils.ui.view.utils.apply.addChild
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo

inline fun <G : ViewGroup> G.addPager(
        id: Int,
        initialPage: PageInfo<*>,
        viewChangerInfo: ViewChangerInfo = ViewChangerInfo(
                viewDecorationDrawer = PagerViewDecorationDrawer(context),
                animationTime = AnimationsUtils.DEFAULT_ANIMATION_TIME,
                showInterpolator = Pager.PAGE_SHOW_INTERPOLATOR,
                hideInterpolator = Pager.PAGE_HIDE_INTERPOLATOR
        ),
        noinline viewConfigurator: (Pager.() -> Unit)? = null
) = addChild(
        view = Pager(
                context = context,
                id = id,
                initialPage = initialPage,
                viewChangerInfo = viewChangerInfo
        ),
        viewConfigurator = viewConfigurator
)
