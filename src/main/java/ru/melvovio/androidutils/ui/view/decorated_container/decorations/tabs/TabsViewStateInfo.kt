/*
 * One look of a tab: the colour that tints its icon and title, and the title text size.
 */
package ru.melvovio.androidutils.ui.view.decorated_container.decorations.tabs

import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter

data class TabsViewStateInfo(
        val color: ColorGetter,
        val titleTextSize: DpPxGetter
)
