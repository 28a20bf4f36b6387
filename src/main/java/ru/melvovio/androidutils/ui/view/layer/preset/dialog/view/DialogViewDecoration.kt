package ru.melvovio.androidutils.ui.view.layer.preset.dialog.view

import android.graphics.Canvas
import android.view.View

/**
 * Measures, places and paints a dialog's view inside the room a dialog layer gives it.
 */
interface DialogViewDecoration {

    fun measureDialogView(maxWidth: Int, maxHeight: Int, dialogView: View)

    fun layoutDialogView(maxWidth: Int, maxHeight: Int, dialogView: View)

    fun draw(canvas: Canvas)

}
