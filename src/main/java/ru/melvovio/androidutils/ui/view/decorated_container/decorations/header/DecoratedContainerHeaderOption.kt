/*
 * Pairs the title of a header option with the callback it runs when clicked.
 */
package ru.melvovio.androidutils.ui.view.decorated_container.decorations.header

import ru.melvovio.androidutils.context_getters.StringGetter

data class DecoratedContainerHeaderOption(
    val title: StringGetter,
    val onClick: () -> Unit
)
