/*
 * Builds a Label for a bottom sheet's body text: the font, color and gravity come from
 * BottomSheetTextInfo.labelInfo, and the init block then applies that info's padding.
 */
package ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.text

import android.annotation.SuppressLint
import android.content.Context

import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.ui.view.label.Label
import ru.melvovio.androidutils.ui.view.utils.setPadding

/**
 * The only constructor takes a StringGetter and an info object, so lint's check for the standard
 * view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class BottomSheetText(
    context: Context,
    text: StringGetter,
    info: BottomSheetTextInfo = BottomSheetTextInfo.DEFAULT
) : Label(context, text, info.labelInfo) {

    /**
     * Runs after Label's constructor and uses paddingHorizontal for both sides.
     */
    init {
        setPadding(
            info.paddingHorizontal,
            info.paddingTop,
            info.paddingHorizontal,
            info.paddingBottom
        )
    }

}
