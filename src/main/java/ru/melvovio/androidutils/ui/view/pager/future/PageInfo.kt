package ru.melvovio.androidutils.ui.view.pager.future

import ru.melvovio.androidutils.utils.savable.Savable

/**
 * Enough to rebuild a page after process death: its class plus its saved state.
 */
data class PageInfo<S: Savable>(
        val pageClass: Class<out Page<S>>,
        val state: S
)
