/*
 * Holds the settings for bottom sheet body text: a LabelInfo plus three DpPxGetter paddings, which
 * BottomSheetText reads once in its init block.
 */
package ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.text

import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp16
import ru.melvovio.androidutils.context_getters.dp_px.dp32
import ru.melvovio.androidutils.ui.font_type.FontTypeGetter
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.label.LabelInfo

data class BottomSheetTextInfo(
    val labelInfo: LabelInfo = LabelInfo(
        FontTypeGetter.DEFAULT,
        ColorGetter.BLACK,
        dp16,
        HGravity.START_CENTER_VERTICAL,
        null,
        1
    ),
    val paddingHorizontal: DpPxGetter = dp32,
    val paddingTop: DpPxGetter = DpPxGetter.ZERO,
    val paddingBottom: DpPxGetter = dp16
) {

    companion object {

        /**
         * The default argument for BottomSheetText; variants can be built with copy(), e.g.
         * DEFAULT.copy(paddingTop = dp16).
         */
        val DEFAULT = BottomSheetTextInfo()

    }

}
