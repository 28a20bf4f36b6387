/*
 * Shadow shape that fills an oval inside the given rectangle.
 */
package ru.melvovio.androidutils.ui.utils.shadow.drawer

import android.graphics.RectF

class ShadowDrawerOvalShape(
    rect: RectF
) : ShadowDrawerShape({ canvas, paint ->
    canvas.drawOval(rect, paint)
})
