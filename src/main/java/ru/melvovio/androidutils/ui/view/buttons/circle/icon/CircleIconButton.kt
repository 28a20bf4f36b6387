/*
 * Draws one drawable icon as the content of a circle button. The icon is resolved once from the
 * context at construction, and is centred at its intrinsic size whenever the content area is laid
 * out.
 */
package ru.melvovio.androidutils.ui.view.buttons.circle.icon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import ru.melvovio.androidutils.context_getters.DrawableGetter
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.drawer.shadow.info.ButtonShadowInfo
import ru.melvovio.androidutils.ui.view.buttons.circle.CircleButton
import ru.melvovio.androidutils.ui.view.buttons.circle.CircleButtonSize

@SuppressLint("ViewConstructor")
class CircleIconButton(
    context: Context,
    icon: DrawableGetter,
    onClick: () -> Unit,
    size: CircleButtonSize = CircleButtonSize.DEFAULT,
    rippleDrawInfo: RippleDrawInfo = RippleDrawInfo(),
    shadowInfo: ButtonShadowInfo = ButtonShadowInfo.DEFAULT
) : CircleButton(
    context = context,
    onClick = onClick,
    size = size,
    rippleDrawInfo = rippleDrawInfo,
    shadowInfo = shadowInfo
) {

    /**
     * The callback sends the icon's invalidation requests to this view, and verifyDrawable below
     * accepts them, so a change inside the icon redraws the button.
     */
    private val icon: Drawable = icon.get(context).apply {
        callback = this@CircleIconButton
    }

    override fun verifyDrawable(who: Drawable) = who === icon || super.verifyDrawable(who)

    override fun drawContent(canvas: Canvas) {
        icon.draw(canvas)
    }

    // Centers the icon at its intrinsic size inside the content area
    override fun layoutContent(left: Float, top: Float, right: Float, bottom: Float) {
        val width = icon.intrinsicWidth
        val height = icon.intrinsicHeight
        // Subtracting first, then halving and truncating centres the icon: for a content area from
        // 0 to 48 and a 24-wide icon, l = (0 + 48 - 24) / 2 = 12, so the bounds are 12..36.
        val l = ((left + right - width) / 2).toInt()
        val t = ((top + bottom - height) / 2).toInt()
        icon.setBounds(l, t, l + width, t + height)
    }

}
