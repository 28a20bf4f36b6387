package ru.melvovio.androidutils.ui.utils

import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter

object ScreenManager {

    /**
     * The framework's status bar height, or 0 where it has none.
     */
    val statusBarHeight = DpPxGetter.pxInt { context ->
        context.resources.getIdentifier("status_bar_height", "dimen", "android")
                .takeIf { it != 0 }
                ?.let(context.resources::getDimensionPixelSize)
                ?: 0
    }

}
