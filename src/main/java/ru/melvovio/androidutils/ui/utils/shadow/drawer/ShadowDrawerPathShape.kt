/*
 * Shadow shape that fills the given path with the shadow paint.
 */
package ru.melvovio.androidutils.ui.utils.shadow.drawer

import android.graphics.Path

class ShadowDrawerPathShape(
    path: Path
) : ShadowDrawerShape({ canvas, paint ->
    canvas.drawPath(path, paint)
})
