/*
 * Holds the settings a tab strip reads: the tap ripple, the inactive and active looks each tab
 * blends between, how long position changes are smoothed, and the tab height and square icon size.
 */
package ru.melvovio.androidutils.ui.view.decorated_container.decorations.tabs

import ru.melvovio.androidutils.animations.AnimationsUtils
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp12
import ru.melvovio.androidutils.context_getters.dp_px.dp24
import ru.melvovio.androidutils.context_getters.dp_px.dp8
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.jutils.TimeValue

/**
 * With the defaults, a tab halfway to active gets a 10dp title, midway between 8dp and 12dp.
 */
data class TabsViewInfo(
        val rippleDrawInfo: RippleDrawInfo = RippleDrawInfo(),
        val inactiveInfo: TabsViewStateInfo = TabsViewStateInfo(
                color = ColorGetter.DKGRAY,
                titleTextSize = dp8
        ),
        val activeInfo: TabsViewStateInfo = TabsViewStateInfo(
                color = ColorGetter.BLACK,
                titleTextSize = dp12
        ),
        val animatingTime: TimeValue = AnimationsUtils.DEFAULT_ANIMATION_TIME,
        val preferredHeight: DpPxGetter = DpPxGetter.dp(44),
        val iconSize: DpPxGetter = dp24
)
