package ru.melvovio.androidutils.ui.view.list.base

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.ViewGroup
import ru.melvovio.jutils.producer.Producer

/**
 * RecyclerView that renders the latest list from itemsProducer, subscribing only while attached to
 * a window so a detached list holds no producer subscription. Rows get wrappers by their item type;
 * with calculateDiffInfo only the changed rows are updated. Wrappers that support drag or swipe
 * directions can be dragged and swiped; onItemsMoved and onItemSwiped hear of it.
 */
@SuppressLint("ViewConstructor")
open class BaseList<T>(
        context: Context,
        private val itemsProducer: Producer<List<T>>,
        private val viewWrappersCreator: (itemType: Int) -> BaseListViewWrapper<T>,
        private val itemTypeGetter: (T) -> Int = { 0 },
        orientation: BaseListOrientation = BaseListOrientation.VERTICAL,
        fixedSize: Boolean = true,
        itemsDecoration: RecyclerView.ItemDecoration = BaseListItemsDivider(context),
        private val calculateDiffInfo: BaseListCalculateDiffInfo<T>? = null,
        onItemsMoved: (BaseListViewHolder<T>, BaseListViewHolder<T>) -> Boolean = { _, _ -> false },
        onItemSwiped: (BaseListViewHolder<T>, SwipeOrDragDirection) -> Unit = { _, _ -> }
) : RecyclerView(context) {

    private val vertical = orientation.vertical

    private var items: List<T> = emptyList()
        set(value) {
            val oldItems = field
            field = value
            // Without diff info every new list rebinds all rows.
            calculateDiffInfo?.onItemsChanged(oldItems, value, baseListAdapter)
                    ?: baseListAdapter.notifyDataSetChanged()
        }

    private fun onItemsChanged(items: List<T>) {
        this.items = items
    }

    private val baseListAdapter = object : RecyclerView.Adapter<BaseListViewHolder<T>>() {

        // Every holder gets a fresh wrapper from viewWrappersCreator for its item type.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListViewHolder<T> =
                BaseListViewHolder(vertical, viewWrappersCreator.invoke(viewType))

        override fun getItemViewType(position: Int): Int =
                itemTypeGetter(items[position])

        override fun getItemCount(): Int =
                items.size

        override fun onBindViewHolder(holder: BaseListViewHolder<T>, position: Int) {
            holder.setContent(items[position], position)
        }

    }

    init {
        addItemDecoration(itemsDecoration)
        setHasFixedSize(fixedSize)
        layoutManager = orientation.createLayoutManager(context)
        adapter = baseListAdapter
        ItemTouchHelper(BaseListItemTouchHelperCallback(onItemsMoved, onItemSwiped)).attachToRecyclerView(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach and detach must pass an equal listener; Kotlin bound references to the same
        // function on the same receiver compare equal, which lets detach remove what attach added.
        itemsProducer.attach(this::onItemsChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        itemsProducer.detach(this::onItemsChanged)
    }

}
