/*
 * Pairs page info with a flag for clearing the stack.
 */
package ru.melvovio.androidutils.ui.view.pager

data class ShowPageInfo(
    val pageInfo: PageInfo<*>,
    val clearStack: Boolean
)
