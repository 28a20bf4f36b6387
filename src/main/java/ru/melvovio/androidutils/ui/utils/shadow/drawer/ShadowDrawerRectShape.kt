/*
 * Shadow shape that draws an integer Rect with the shadow paint.
 */
package ru.melvovio.androidutils.ui.utils.shadow.drawer

import android.graphics.Rect

class ShadowDrawerRectShape(
    rect: Rect
) : ShadowDrawerShape({ canvas, paint ->
    canvas.drawRect(rect, paint)
})
