/*
 * Holds the settings for bottom sheet titles; it has the same fields as BottomSheetTextInfo, but
 * the defaults use a bold font, a 20 dp size and 16 dp of top padding.
 */
package ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.title

import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp16
import ru.melvovio.androidutils.context_getters.dp_px.dp32
import ru.melvovio.androidutils.ui.font_type.FontTypeGetter
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.label.LabelInfo

data class BottomSheetTitleInfo(
    val labelInfo: LabelInfo = LabelInfo(
        FontTypeGetter.DEFAULT_BOLD,
        ColorGetter.BLACK,
        DpPxGetter.dp(20),
        HGravity.START_CENTER_VERTICAL,
        null,
        1
    ),
    val paddingHorizontal: DpPxGetter = dp32,
    val paddingTop: DpPxGetter = dp16,
    val paddingBottom: DpPxGetter = dp16
) {

    companion object {

        /**
         * The default argument for BottomSheetTitle; change single values with copy() rather than
         * building a new LabelInfo.
         */
        val DEFAULT = BottomSheetTitleInfo()

    }

}
