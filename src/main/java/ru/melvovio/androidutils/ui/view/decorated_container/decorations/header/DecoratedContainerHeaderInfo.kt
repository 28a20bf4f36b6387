/*
 * Holds a decorated container header's styling in one data value: the ripple for its buttons, back
 * and options icons, title label, height, background and shadow line.
 */
package ru.melvovio.androidutils.ui.view.decorated_container.decorations.header

import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.DrawableGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.toDrawableGetter
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.view.label.LabelInfo
import ru.melvovio.androidutils.ui.view.shadow_line.ShadowLineViewInfo

/**
 * Every parameter has a default, so callers change only what differs with named arguments or
 * copy(); both icons start as DrawableGetter.EMPTY.
 */
data class DecoratedContainerHeaderInfo(
    val buttonRippleDrawInfo: RippleDrawInfo = RippleDrawInfo(),
    val backButtonDrawable: DrawableGetter = DrawableGetter.EMPTY,
    val optionsButtonDrawable: DrawableGetter = DrawableGetter.EMPTY,
    val titleLabelInfo: LabelInfo = LabelInfo(),
    val height: DpPxGetter = DpPxGetter.dp(44),
    val underStatusBar: Boolean = true,
    val background: DrawableGetter = ColorGetter.WHITE
        .mapWithAlpha(0.75f)
        .toDrawableGetter(),
    val shadow: ShadowLineViewInfo = ShadowLineViewInfo.DEFAULT
) {

    companion object {

        /**
         * A shared instance built from all defaults, equal to any DecoratedContainerHeaderInfo()
         * by data-class equality.
         */
        val DEFAULT = DecoratedContainerHeaderInfo()

    }

}
