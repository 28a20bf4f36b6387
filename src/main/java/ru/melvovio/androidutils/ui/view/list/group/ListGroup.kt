/*
 * Pairs a group value with the items listed under it.
 */
package ru.melvovio.androidutils.ui.view.list.group

data class ListGroup<G, T>(
        val group: G,
        val items: List<T>
)
