/*
 * Describes and paints a dialog's background panel. The drawer resolves the colour and corner
 * radius once, with the context given at construction, then paints the rect last passed to layout;
 * until layout is called that rect is empty and nothing shows.
 */
package ru.melvovio.androidutils.ui.view.dialog_layer.container

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp4

/**
 * The panel behind a dialog's content: a rounded rect of backgroundColor.
 */
data class DialogContainerDrawerInfo(
    val backgroundColor: ColorGetter = ColorGetter.WHITE,
    val cornerRadius: DpPxGetter = dp4
) {

    companion object {

        val DEFAULT = DialogContainerDrawerInfo()

    }

}

class DialogContainerDrawer(
    context: Context,
    info: DialogContainerDrawerInfo
) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = info.backgroundColor.get(context)
    }

    /**
     * Resolved to pixels once and used for both the x and y corner radii.
     */
    private val cornerRadius = info.cornerRadius.getPx(context)

    private val rect = RectF()

    fun layout(rect: RectF) = this.rect.set(rect)

    fun draw(canvas: Canvas) = canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

}
