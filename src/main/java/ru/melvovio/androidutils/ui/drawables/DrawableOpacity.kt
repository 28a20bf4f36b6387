/*
 * Maps each opacity kind to the PixelFormat constant that Drawable.getOpacity returns.
 */
package ru.melvovio.androidutils.ui.drawables

import android.graphics.PixelFormat

enum class DrawableOpacity(val pixelFormat: Int) {

    UNKNOWN(PixelFormat.UNKNOWN),
    TRANSLUCENT(PixelFormat.TRANSLUCENT),
    TRANSPARENT(PixelFormat.TRANSPARENT),
    OPAQUE(PixelFormat.OPAQUE)

}
