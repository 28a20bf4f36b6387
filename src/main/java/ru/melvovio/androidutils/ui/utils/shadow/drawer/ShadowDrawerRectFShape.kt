/*
 * Shadow shape that draws a float rectangle with the shadow paint.
 */
package ru.melvovio.androidutils.ui.utils.shadow.drawer

import android.graphics.RectF

class ShadowDrawerRectFShape(
    rect: RectF
) : ShadowDrawerShape({ canvas, paint ->
    canvas.drawRect(rect, paint)
})
