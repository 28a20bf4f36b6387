/*
 * Builds a FrameLayout that stacks given views in list order. It can be built later through a
 * ViewGetter, which creates each inner view with the context it is given. It can also be built
 * right away and added into a ViewGroup.
 */
package ru.melvovio.androidutils.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvovio.androidutils.ui.view.getter.ViewGetter
import ru.melvovio.androidutils.ui.view.getter.addView

fun levelsView(
    innerViews: List<ViewGetter<*>>,
    viewConfigurator: ((LevelsView) -> Unit)? = null
) = ViewGetter<LevelsView>(
    { context ->
        LevelsView(
            context,
            innerViews.map { innerView ->
                innerView.get(context)
            }
        )
    },
    viewConfigurator
)

/**
 * Resolves the inner getters with this group's context, then passes the new view and the optional
 * configurator to addView.
 */
fun ViewGroup.addLevelsView(
    innerViews: List<ViewGetter<*>>,
    viewConfigurator: ((LevelsView) -> Unit)? = null
) = addView(
    LevelsView(
        context,
        innerViews.map { innerView ->
            innerView.get(context)
        }
    ),
    viewConfigurator
)

/**
 * Stacks views over each other, the first one lowest.
 */
class LevelsView(context: Context, views: List<View>) : FrameLayout(context) {

    init {
        views.forEach { addView(it) }
    }

}
