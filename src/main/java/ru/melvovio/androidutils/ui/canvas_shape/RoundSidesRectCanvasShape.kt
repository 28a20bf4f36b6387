package ru.melvovio.androidutils.ui.canvas_shape

import android.graphics.RectF
import kotlin.math.min

/**
 * A rect whose short sides are semicircles.
 */
open class RoundSidesRectCanvasShape(
    rect: RectF
) : RoundCornersRectCanvasShape(rect) {

    /**
     * Example: a 200 × 60 rect gives 30, so the short sides become full semicircles.
     */
    override val cornerRadius: Float
        get() = min(rect.width(), rect.height()) / 2

}
