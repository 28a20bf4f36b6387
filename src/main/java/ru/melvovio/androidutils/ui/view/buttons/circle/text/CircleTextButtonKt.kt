/*
 * Builder-style extension that creates a CircleTextButton using the receiver group's context and
 * adds it as a child.
 */
package ru.melvovio.androidutils.ui.view.buttons.circle.text

import android.view.ViewGroup
import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.drawer.shadow.info.ButtonShadowInfo
import ru.melvovio.androidutils.ui.view.buttons.circle.CircleButtonSize
import ru.melvovio.androidutils.ui.view.utils.apply.addChild

/**
 * Forwards the text, the styling info and the button options unchanged, applies the optional
 * configurator through addChild and returns addChild's result typed as the receiver G, so further
 * children can be chained.
 */
fun <G : ViewGroup> G.addCircleTextButton(
    text: StringGetter,
    onClick: () -> Unit,
    info: CircleTextButtonInfo = CircleTextButtonInfo(),
    size: CircleButtonSize = CircleButtonSize.DEFAULT,
    rippleDrawInfo: RippleDrawInfo = RippleDrawInfo(),
    shadowInfo: ButtonShadowInfo = ButtonShadowInfo.DEFAULT,
    viewConfigurator: (CircleTextButton.() -> Unit)? = null
): G = addChild(
    CircleTextButton(
        context = context,
        text = text,
        onClick = onClick,
        info = info,
        size = size,
        rippleDrawInfo = rippleDrawInfo,
        shadowInfo = shadowInfo
    ),
    viewConfigurator
)
