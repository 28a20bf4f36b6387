/*
 * Holds the styling for dialog body text: a LabelInfo passed to the Label superclass, plus three
 * padding values that MaterialDialogText applies, one shared by left and right.
 */
package ru.melvovio.androidutils.ui.view.dialog_layer.view.material.text

import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp16
import ru.melvovio.androidutils.ui.font_type.FontTypeGetter
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.label.LabelInfo

data class MaterialDialogTextInfo(
    val labelInfo: LabelInfo = LabelInfo(
        fontType = FontTypeGetter.DEFAULT,
        colorRes = ColorGetter.BLACK,
        textSizeDP = DpPxGetter.dp(16),
        textGravity = HGravity.START_CENTER_VERTICAL,
        chevronGravity = null,
        linesCount = 1
    ),
    val paddingHorizontal: DpPxGetter = dp16,
    val paddingTop: DpPxGetter = DpPxGetter.ZERO,
    val paddingBottom: DpPxGetter = DpPxGetter.ZERO
) {
    companion object {
        /**
         * Shared instance built from all defaults: regular font, black, 16dp text, one line, 16dp
         * side padding and no vertical padding; data-class copy() gives variants.
         */
        val DEFAULT = MaterialDialogTextInfo()
    }
}
