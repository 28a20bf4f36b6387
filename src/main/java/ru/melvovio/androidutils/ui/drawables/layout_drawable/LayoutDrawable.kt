/*
 * Places a drawable from a getter afresh on every draw. The scene is the bounds shrunk by padding.
 * The content's intrinsic size, the gravity and the direction go to layoutType, which writes the
 * target rect into position. Every setter calls invalidateSelf, so a host callback redraws after a
 * change. Intrinsic size is the content's plus padding, or -1 when the content has none.
 */
package ru.melvovio.androidutils.ui.drawables.layout_drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import ru.melvovio.androidutils.context_getters.DrawableGetter
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.utils.types_utils.isRTL

/**
 * Draws content placed by layoutType and gravity inside its bounds less its padding.
 */
open class LayoutDrawable(
        val context: Context,
        initialContent: DrawableGetter,
        initialLayoutType: LayoutType = LayoutType.DEFAULT,
        initialGravity: HGravity = HGravity.CENTER
) : Drawable() {

    var content = initialContent
        set(value) {
            field = value
            invalidateSelf()
        }

    var layoutType = initialLayoutType
        set(value) {
            field = value
            invalidateSelf()
        }

    var gravity = initialGravity
        set(value) {
            field = value
            invalidateSelf()
        }

    var paddingLeft = 0
        private set

    var paddingTop = 0
        private set

    var paddingRight = 0
        private set

    var paddingBottom = 0
        private set

    /**
     * scene, size and position are scratch objects reused on every draw.
     */
    private val scene = Rect()

    private val size = Point()

    private val position = Rect()

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val drawable = content.get(context)
        // Example: bounds (0, 0, 100, 60) with padding 10 on each side gives a scene of (10, 10,
        // 90, 50).
        scene.set(bounds.left + paddingLeft, bounds.top + paddingTop, bounds.right - paddingRight, bounds.bottom - paddingBottom)
        size.set(drawable.intrinsicWidth, drawable.intrinsicHeight)
        layoutType.calculatePosition(scene, size, gravity, isRTL(), position)
        // The content's bounds are overwritten on every draw, so bounds set on it elsewhere do not
        // last.
        drawable.bounds = position
        drawable.draw(canvas)
    }

    /**
     * Example: content 24 wide with padding 8 and 8 reports 40; a content width of -1 stays -1.
     */
    override fun getIntrinsicWidth() =
            content.get(context).intrinsicWidth.takeIf { it >= 0 }?.plus(paddingLeft + paddingRight) ?: -1

    override fun getIntrinsicHeight() =
            content.get(context).intrinsicHeight.takeIf { it >= 0 }?.plus(paddingTop + paddingBottom) ?: -1

    override fun setAlpha(alpha: Int) {
        // Alpha and color filter are applied to whatever the getter returns and are not stored
        // here.
        content.get(context).alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        content.get(context).colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

}
