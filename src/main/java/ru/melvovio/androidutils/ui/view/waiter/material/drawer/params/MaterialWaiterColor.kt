/*
 * Pairs a foreground and a background ColorGetter for the waiter and offers four preset pairings.
 */
package ru.melvovio.androidutils.ui.view.waiter.material.drawer.params

import ru.melvovio.androidutils.context_getters.ColorGetter

data class MaterialWaiterColor(
        val foreground: ColorGetter,
        val background: ColorGetter
) {

    companion object {

        val BLACK_ON_TRANSPARENT = MaterialWaiterColor(ColorGetter.BLACK, ColorGetter.TRANSPARENT)
        val BLACK_ON_WHITE = MaterialWaiterColor(ColorGetter.BLACK, ColorGetter.WHITE)

        val WHITE_ON_TRANSPARENT = MaterialWaiterColor(ColorGetter.WHITE, ColorGetter.TRANSPARENT)
        val WHITE_ON_BLACK = MaterialWaiterColor(ColorGetter.WHITE, ColorGetter.BLACK)

        /**
         * The default keeps the background transparent, so black is drawn over whatever lies
         * behind the waiter.
         */
        val DEFAULT = BLACK_ON_TRANSPARENT

    }

}
