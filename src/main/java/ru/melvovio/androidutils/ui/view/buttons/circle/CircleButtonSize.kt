package ru.melvovio.androidutils.ui.view.buttons.circle

import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp56

/**
 * The button's circle; its shadow takes room around it.
 */
class CircleButtonSize(
    val diameter: DpPxGetter = dp56
) {

    companion object {

        /**
         * Shared instance holding the default diameter; it saves building a new one per button.
         */
        val DEFAULT = CircleButtonSize()

    }

}
