/*
 * Renders dialog body text as a Label styled by MaterialDialogTextInfo: its labelInfo goes to the
 * superclass, and its padding is applied once, at construction.
 */
package ru.melvovio.androidutils.ui.view.dialog_layer.view.material.text

import android.annotation.SuppressLint
import android.content.Context
import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.ui.view.label.Label
import ru.melvovio.androidutils.ui.view.utils.setPadding

@SuppressLint("ViewConstructor")
class MaterialDialogText(
    context: Context,
    text: StringGetter,
    info: MaterialDialogTextInfo = MaterialDialogTextInfo.DEFAULT
) : Label(
    context,
    text,
    info.labelInfo
) {

    init {
        // Left and right both take paddingHorizontal, so the two side insets always match.
        setPadding(
            info.paddingHorizontal,
            info.paddingTop,
            info.paddingHorizontal,
            info.paddingBottom
        )
    }

}
