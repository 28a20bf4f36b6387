/*
 * Gathers the styling of a bottom sheet row: black 20 dp text on one line, aligned to the start
 * and centered vertically, 32 dp side padding, a 48 dp row height, and a black ripple at 0.25
 * alpha over a white background. DEFAULT is a shared instance of these values. Because this is a
 * data class, copy can change a single field.
 */
package ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.item

import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp32
import ru.melvovio.androidutils.context_getters.dp_px.dp48
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleInfo
import ru.melvovio.androidutils.ui.font_type.FontTypeGetter
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.label.LabelInfo

data class BottomSheetItemInfo(
        val labelInfo: LabelInfo = LabelInfo(
                FontTypeGetter.DEFAULT,
                ColorGetter.BLACK,
                DpPxGetter.dp(20),
                HGravity.START_CENTER_VERTICAL,
                null,
                linesCount = 1
        ),
        val paddingHorizontal: DpPxGetter = dp32,
        val height: DpPxGetter = dp48,
        val rippleDrawInfo: RippleDrawInfo = RippleDrawInfo(
                rippleInfo = RippleInfo(),
                backgroundColor = ColorGetter.WHITE,
                color = ColorGetter.BLACK,
                rippleAlpha = 0.25f
        )
) {

    companion object {

        val DEFAULT = BottomSheetItemInfo()

    }

}
