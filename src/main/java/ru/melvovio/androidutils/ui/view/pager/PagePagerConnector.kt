/*
 * Contract for showing pages, optionally clearing or seeding the stack, and going back to a page a
 * resolver picks.
 */
package ru.melvovio.androidutils.ui.view.pager

interface PagePagerConnector {

    companion object {

        /**
         * Picks the top page's index, or null when the list is empty.
         */
        val DEFAULT_GO_BACK_PAGE_RESOLVER: (List<Page<*>>) -> Int? = { pages ->
            val index = pages.lastIndex
            if (index >= 0) index else null
        }
    }

    fun showPage(
            page: Page<*>,
            clearStack: Boolean = false,
            precedingPages: List<Page<*>> = listOf()
    )

    fun goBack(pageResolver: (List<Page<*>>) -> Int? = DEFAULT_GO_BACK_PAGE_RESOLVER): Boolean

}
