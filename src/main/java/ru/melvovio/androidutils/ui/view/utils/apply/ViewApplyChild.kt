package ru.melvovio.androidutils.ui.view.utils.apply

import android.view.View
import android.view.ViewGroup
import ru.melvovio.androidutils.ui.view.getter.addView

/**
 * Configures view, adds it to this group and returns the group itself, so calls can be chained.
 */
fun <G : ViewGroup, V : View> G.addChild(view: V, viewConfigurator: (V.() -> Unit)? = null): G {
    addView(view, viewConfigurator)
    // Returning the group, not the child, lets further addChild calls chain.
    return this
}
