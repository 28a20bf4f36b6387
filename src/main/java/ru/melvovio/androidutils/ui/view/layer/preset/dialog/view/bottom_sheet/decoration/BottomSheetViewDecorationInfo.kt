/*
 * Holds the sheet's background color, white unless overridden; DEFAULT is one shared instance of
 * that white setting.
 */
package ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.decoration

import ru.melvovio.androidutils.context_getters.ColorGetter

data class BottomSheetViewDecorationInfo(
        val backgroundColor: ColorGetter = ColorGetter.WHITE
) {

    companion object {

        val DEFAULT = BottomSheetViewDecorationInfo()

    }

}
