/*
 * Adapts a wrapper for group values or item values so it can take GroupListItem entries,
 * unwrapping each entry before handing it on.
 */
package ru.melvovio.androidutils.ui.view.list.group

import android.view.View
import ru.melvovio.androidutils.ui.view.list.base.BaseListViewWrapper

@Suppress("UNCHECKED_CAST")
class GroupListViewWrapper<G, T, GT>(
        private val viewWrapper: BaseListViewWrapper<GT>
) : BaseListViewWrapper<GroupListItem<G, T>> {

    companion object {

        /**
         * Invokes only the creator that matches isGroup, once per call.
         */
        fun <G, T> create(
                isGroup: Boolean,
                groupsViewWrappersCreator: () -> BaseListViewWrapper<G>,
                itemsViewWrappersCreator: () -> BaseListViewWrapper<T>
        ): GroupListViewWrapper<G, T, *> =
                when (isGroup) {

                    true ->
                        GroupListViewWrapper<G, T, G>(
                                viewWrapper = groupsViewWrappersCreator()
                        )

                    false ->
                        GroupListViewWrapper<G, T, T>(
                                viewWrapper = itemsViewWrappersCreator()
                        )
                }
    }

    override val view: View
        get() = viewWrapper.view

    override fun setContent(content: GroupListItem<G, T>, position: Int) {
        // The cast to GT is unchecked; it fits only when the entry's isGroup matches the isGroup
        // this wrapper was created with.
        viewWrapper.setContent(
                content = content.groupOrItem as GT,
                position = position
        )
    }

}
