package ru.melvovio.androidutils.ui.drawer

import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter

/**
 * Room needed on each side, as sizes.
 */
data class Insets(
    val left: DpPxGetter,
    val top: DpPxGetter,
    val right: DpPxGetter,
    val bottom: DpPxGetter
)

/**
 * The larger room on each side.
 */
infix fun Insets.max(other: Insets) = Insets(
    ru.melvovio.androidutils.context_getters.dp_px.max(left, other.left),
    ru.melvovio.androidutils.context_getters.dp_px.max(top, other.top),
    ru.melvovio.androidutils.context_getters.dp_px.max(right, other.right),
    ru.melvovio.androidutils.context_getters.dp_px.max(bottom, other.bottom)
)
