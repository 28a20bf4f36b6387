package ru.melvovio.androidutils.ui.view.pager

import ru.melvovio.androidutils.utils.savable.Savable

/**
 * Enough to rebuild a page after process death: its class plus its saved state.
 */
data class PageInfo<S: Savable>(
        val pageClass: Class<out Page<S>>,
        val state: S
) : PageInfoContainer<S> {

    override val pageInfo: PageInfo<S>
        get() = this

}

/**
 * Anything that stands for a page to show.
 */
interface PageInfoContainer<S : Savable> {

    val pageInfo: PageInfo<S>

}
