/*
 * Draws a static shadow. The paint's color, alpha and blur are fixed once from ShadowInfo at
 * construction, while draw reads the offset on every call and moves the shape down by it.
 */
package ru.melvovio.androidutils.ui.utils.shadow.drawer

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import ru.melvovio.androidutils.ui.utils.drawing.doInState
import ru.melvovio.androidutils.ui.drawer.shadow.info.ShadowInfo
import ru.melvovio.jutils.takeIfPositive

class ShadowDrawer(
    private val context: Context,
    private val shadowInfo: ShadowInfo,
    private val shape: ShadowDrawerShape
) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = shadowInfo.color.get(context)
        // Alpha comes after color because setting a color replaces alpha; an alpha of 0.5 becomes
        // 127.
        alpha = (shadowInfo.alpha * 255).toInt()
        // A null from takeIfPositive leaves the paint with no mask filter.
        maskFilter = shadowInfo.blur.getPx(context).takeIfPositive()?.let { blur ->
            BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL)
        }
    }

    val shadowSizeRect = RectF(
        shadowInfo.getProtrusion(context, 0f),
        shadowInfo.getProtrusion(context, -1f),
        shadowInfo.getProtrusion(context, 0f),
        shadowInfo.getProtrusion(context, 1f)
    )

    fun draw(canvas: Canvas) {
        canvas.doInState {
            translate(0f, shadowInfo.offset.getPx(context))
            shape.draw(canvas, paint)
        }
    }

}
