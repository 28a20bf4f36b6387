/*
 * Shows grouped data in one flat list: each ListGroup is expanded into a group title entry
 * followed by its items, and every entry is wrapped as a GroupListItem for the base list. The item
 * type of each entry decides which creator builds its view wrapper, and GroupListViewWrapper hands
 * the unwrapped value on to that wrapper. addGroupListView builds such a list and attaches it to a
 * parent view.
 */
package ru.melvovio.androidutils.ui.view.list.group

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import ru.melvovio.androidutils.ui.view.list.base.BaseList
import ru.melvovio.androidutils.ui.view.list.base.BaseListItemsDivider
import ru.melvovio.androidutils.ui.view.list.base.BaseListOrientation
import ru.melvovio.androidutils.ui.view.list.base.BaseListViewWrapper
import ru.melvovio.androidutils.ui.view.utils.apply.addChild
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.toInt

/**
 * Flattening example: group A with items 1 and 2 and group B with no items become A, 1, 2, B, so
 * an empty group still shows its title. The itemType > 0 test in viewWrappersCreator must stay in
 * step with itemTypeGetter, or group titles would get item wrappers.
 */
@SuppressLint("ViewConstructor")
open class GroupList<G, T>(
        context: Context,
        itemsProducer: Producer<List<ListGroup<G, T>>>,
        private val groupsViewWrappersCreator: () -> BaseListViewWrapper<G>,
        private val itemsViewWrappersCreator: () -> BaseListViewWrapper<T>,
        orientation: BaseListOrientation = BaseListOrientation.VERTICAL,
        fixedSize: Boolean = true,
        itemsDecoration: RecyclerView.ItemDecoration = BaseListItemsDivider(context)
) : BaseList<GroupListItem<G, T>>(
        context = context,
        // Each group becomes its title item followed by its own items
        itemsProducer = itemsProducer.map { groups ->
            groups.flatMap { group ->
                listOf(GroupListItem.createGroup<G, T>(group.group)) +
                        group.items.map { GroupListItem.createItem<G, T>(it) }
            }
        },
        viewWrappersCreator = { itemType ->
            GroupListViewWrapper.create(
                    isGroup = itemType > 0,
                    groupsViewWrappersCreator = groupsViewWrappersCreator,
                    itemsViewWrappersCreator = itemsViewWrappersCreator
            )
        },
        // Group titles get item type 1, plain items get 0
        itemTypeGetter = { it.isGroup.toInt() },
        orientation = orientation,
        fixedSize = fixedSize,
        itemsDecoration = itemsDecoration
)

/**
 * Builds a GroupList from the receiver's context and passes it, with the optional configurator, to
 * addChild; the default divider is created on each call from that same context.
 */
fun <G, T, VG : ViewGroup> VG.addGroupListView(
        itemsProducer: Producer<List<ListGroup<G, T>>>,
        groupsViewWrappers: () -> BaseListViewWrapper<G>,
        itemsViewWrappers: () -> BaseListViewWrapper<T>,
        orientation: BaseListOrientation = BaseListOrientation.VERTICAL,
        fixedSize: Boolean = true,
        itemsDecorationGetter: RecyclerView.ItemDecoration = BaseListItemsDivider(context),
        viewConfigurator: (GroupList<G, T>.() -> Unit)? = null
) = addChild(
        view = GroupList(
                context = context,
                itemsProducer = itemsProducer,
                groupsViewWrappersCreator = groupsViewWrappers,
                itemsViewWrappersCreator = itemsViewWrappers,
                orientation = orientation,
                fixedSize = fixedSize,
                itemsDecoration = itemsDecorationGetter
        ),
        viewConfigurator = viewConfigurator
)
