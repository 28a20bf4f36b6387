/*
 * Sizes a dialog view to the full available width and at most the available height, pins it to the
 * bottom edge and paints a solid rectangle behind it. The fill color is resolved from the info
 * once, at construction. layoutDialogView sets contentRect and draw reads it, so draw shows the
 * dialog's area only after layout has run; before that the rect is empty.
 */
package ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.DialogViewDecoration
import ru.melvovio.androidutils.ui.view.utils.makeAtMostMeasureSpec
import ru.melvovio.androidutils.ui.view.utils.makeExactlyMeasureSpec
import kotlin.math.min

class BottomSheetViewDecoration(
        private val context: Context,
        info: BottomSheetViewDecorationInfo = BottomSheetViewDecorationInfo.DEFAULT
) : DialogViewDecoration {

    private val backgroundPaint =
            Paint().apply {
                color = info.backgroundColor.get(context)
            }

    private val contentRect = Rect()

    override fun measureDialogView(maxWidth: Int, maxHeight: Int, dialogView: View) {
        dialogView.measure(
                makeExactlyMeasureSpec(maxWidth),
                makeAtMostMeasureSpec(maxHeight)
        )
    }

    override fun layoutDialogView(maxWidth: Int, maxHeight: Int, dialogView: View) {
        // The view can report a height above maxHeight, so min clamps it. For example, with
        // maxHeight 800 and a measured height 300, the rect spans from top 500 to bottom 800.
        val height = min(maxHeight, dialogView.measuredHeight)
        contentRect.set(0, maxHeight - height, maxWidth, maxHeight)

        dialogView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(contentRect, backgroundPaint)
    }

}
