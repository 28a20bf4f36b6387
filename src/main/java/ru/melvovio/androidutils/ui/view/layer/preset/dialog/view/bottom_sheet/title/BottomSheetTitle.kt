/*
 * Builds a Label for a bottom sheet's title: the font, color and gravity come from
 * BottomSheetTitleInfo.labelInfo, and the init block then applies that info's padding.
 */
package ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.title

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
class BottomSheetTitle(
    context: Context,
    title: StringGetter,
    info: BottomSheetTitleInfo = BottomSheetTitleInfo.DEFAULT
) : Label(context, title, info.labelInfo) {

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
