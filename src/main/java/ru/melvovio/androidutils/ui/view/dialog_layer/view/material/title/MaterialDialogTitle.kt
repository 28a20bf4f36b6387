/*
 * Renders a dialog title as a Label styled by MaterialDialogTitleInfo, the same way
 * MaterialDialogText renders body text, but with bolder, larger defaults.
 */
package ru.melvovio.androidutils.ui.view.dialog_layer.view.material.title

import android.annotation.SuppressLint
import android.content.Context
import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.ui.view.label.Label
import ru.melvovio.androidutils.ui.view.utils.setPadding

@SuppressLint("ViewConstructor")
class MaterialDialogTitle(
    context: Context,
    title: StringGetter,
    info: MaterialDialogTitleInfo = MaterialDialogTitleInfo.DEFAULT
) : Label(
    context,
    title,
    info.labelInfo
) {

    init {
        // Left and right share paddingHorizontal, so the defaults give 16dp sides, 8dp above and
        // 16dp below.
        setPadding(
            info.paddingHorizontal,
            info.paddingTop,
            info.paddingHorizontal,
            info.paddingBottom
        )
    }

}
