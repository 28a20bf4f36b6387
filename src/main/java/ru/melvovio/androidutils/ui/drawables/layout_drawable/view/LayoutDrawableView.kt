/*
 * Hosts a LayoutDrawable. The view is the drawable's callback, so the drawable's invalidateSelf
 * redraws it. It measures from the drawable's intrinsic size plus its own padding. On each draw it
 * copies the layout direction and sets the bounds to the padded area.
 */
package ru.melvovio.androidutils.ui.drawables.layout_drawable.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import ru.melvovio.androidutils.context_getters.DrawableGetter
import ru.melvovio.androidutils.ui.drawables.layout_drawable.LayoutDrawable
import ru.melvovio.androidutils.ui.drawables.layout_drawable.LayoutType
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity

/**
 * A view that shows a LayoutDrawable over its whole area less its padding.
 */
@SuppressLint("ViewConstructor")
open class LayoutDrawableView(
        context: Context,
        initialContent: DrawableGetter,
        initialLayoutType: LayoutType = LayoutType.DEFAULT,
        initialGravity: HGravity = HGravity.CENTER
) : View(context) {

    val layoutDrawable = LayoutDrawable(context, initialContent, initialLayoutType, initialGravity)

    init {
        layoutDrawable.callback = this
    }

    /**
     * The drawable must be accepted here, or the framework ignores the invalidations it requests.
     */
    override fun verifyDrawable(who: android.graphics.drawable.Drawable) =
            who === layoutDrawable || super.verifyDrawable(who)

    /**
     * A missing intrinsic size (-1) becomes 0, so only the padding is requested.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(
            resolveSize(layoutDrawable.intrinsicWidth.coerceAtLeast(0) + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(layoutDrawable.intrinsicHeight.coerceAtLeast(0) + paddingTop + paddingBottom, heightMeasureSpec)
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layoutDrawable.layoutDirection = layoutDirection
        // The view's padding is applied here; the drawable's own setPadding insets come on top of
        // it.
        layoutDrawable.setBounds(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        layoutDrawable.draw(canvas)
    }

}
