/*
 * Holds the spinner radius as a dp value that WaiterDrawable converts to pixels once; the presets
 * are 12, 16 and 24 dp.
 */
package ru.melvovio.androidutils.ui.drawables.waiter

import ru.melvovio.androidutils.context_getters.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp

data class WaiterDrawableSize(
        val radius: DpPxGetter
) {

    companion object {

        val SMALL = WaiterDrawableSize(dp(12))
        val MEDIUM = WaiterDrawableSize(dp(16))
        val LARGE = WaiterDrawableSize(dp(24))

    }

}
