/*
 * Builder-style extension that creates a CircleIconButton using the receiver group's context and
 * adds it as a child.
 */
package ru.melvovio.androidutils.ui.view.buttons.circle.icon

import android.view.ViewGroup
import ru.melvovio.androidutils.context_getters.DrawableGetter
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.drawer.shadow.info.ButtonShadowInfo
import ru.melvovio.androidutils.ui.view.buttons.circle.CircleButtonSize
import ru.melvovio.androidutils.ui.view.utils.apply.addChild

/**
 * Passes every styling argument through unchanged, hands the optional configurator to addChild and
 * returns addChild's result typed as the receiver G, so calls can be chained.
 */
fun <G : ViewGroup> G.addCircleIconButton(
    icon: DrawableGetter,
    onClick: () -> Unit,
    size: CircleButtonSize = CircleButtonSize.DEFAULT,
    rippleDrawInfo: RippleDrawInfo = RippleDrawInfo(),
    shadowInfo: ButtonShadowInfo = ButtonShadowInfo.DEFAULT,
    viewConfigurator: (CircleIconButton.() -> Unit)? = null
): G = addChild(
    CircleIconButton(
        context = context,
        icon = icon,
        onClick = onClick,
        size = size,
        rippleDrawInfo = rippleDrawInfo,
        shadowInfo = shadowInfo
    ),
    viewConfigurator
)
