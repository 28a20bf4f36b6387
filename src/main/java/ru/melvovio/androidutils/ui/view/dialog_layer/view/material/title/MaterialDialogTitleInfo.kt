/*
 * Holds the styling for a dialog title: a bold, 20dp, single-line black LabelInfo for the Label
 * superclass, and the padding that MaterialDialogTitle applies.
 */
package ru.melvovio.androidutils.ui.view.dialog_layer.view.material.title

import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp16
import ru.melvovio.androidutils.context_getters.dp_px.dp8
import ru.melvovio.androidutils.ui.font_type.FontTypeGetter
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.label.LabelInfo

data class MaterialDialogTitleInfo(
    val labelInfo: LabelInfo = LabelInfo(
        fontType = FontTypeGetter.DEFAULT_BOLD,
        colorRes = ColorGetter.BLACK,
        textSizeDP = DpPxGetter.dp(20),
        textGravity = HGravity.START_CENTER_VERTICAL,
        chevronGravity = null,
        linesCount = 1
    ),
    val paddingHorizontal: DpPxGetter = dp16,
    val paddingTop: DpPxGetter = dp8,
    val paddingBottom: DpPxGetter = dp16
) {
    companion object {
        /**
         * Default instance whose 8dp top and 16dp bottom padding, against zero in
         * MaterialDialogTextInfo, give the title vertical spacing that body text lacks by default.
         */
        val DEFAULT = MaterialDialogTitleInfo()
    }
}
