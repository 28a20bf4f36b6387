/*
 * Describes one tab: the title shown under its icon, and the icon drawable.
 */
package ru.melvovio.androidutils.ui.view.decorated_container.decorations.tabs

import ru.melvovio.androidutils.context_getters.DrawableGetter
import ru.melvovio.androidutils.context_getters.StringGetter

data class TabsViewItem(
        val title: StringGetter,
        val icon: DrawableGetter
)
