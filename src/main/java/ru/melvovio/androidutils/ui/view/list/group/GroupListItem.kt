/*
 * Holds one entry of a flattened group list, either a group title or a plain item, and is built
 * only through its two factories.
 */
package ru.melvovio.androidutils.ui.view.list.group

import ru.melvovio.jutils.helpers.Box

class GroupListItem<G, T> private constructor(
        private val group: Box<G>? = null,
        private val item: Box<T>? = null
) {

    /**
     * Depends on whether a box exists, not on its value, so a null group value still counts as a
     * group.
     */
    val isGroup: Boolean = group != null

    val groupOrItem: Any?
        get() = if (group != null) group.value else item!!.value

    companion object {

        fun <G, T> createGroup(group: G): GroupListItem<G, T> =
                GroupListItem(
                        group = Box(group)
                )

        fun <G, T> createItem(item: T): GroupListItem<G, T> =
                GroupListItem(
                        item = Box(item)
                )
    }
}
