package ru.melvovio.androidutils.ui.view.label

import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp16
import ru.melvovio.androidutils.ui.font_type.FontTypeGetter
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity

/**
 * How a Label looks: font, colour and size of the text, its gravity inside the label, and at most
 * linesCount lines (null: no limit), the last one ending with an ellipsis when text is cut.
 * chevronGravity is where a chevron mark would sit; the label draws none.
 */
data class LabelInfo(
    val fontType: FontTypeGetter = FontTypeGetter.DEFAULT,
    val colorRes: ColorGetter = ColorGetter.BLACK,
    val textSizeDP: DpPxGetter = dp16,
    val textGravity: HGravity = HGravity.START_CENTER_VERTICAL,
    val chevronGravity: HGravity? = null,
    val linesCount: Int? = null,
    val ellipsize: Boolean = true
)
