package ru.melvovio.androidutils.ui.view.base_list

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import ru.melvovio.jutils.producer.Producer

/**
 * RecyclerView that renders the latest list from itemsProducer, subscribing only while attached to
 * a window so a detached list holds no producer subscription.
 */
@SuppressLint("ViewConstructor")
class BaseList<T>(
        context: Context,
        private val itemsProducer: Producer<List<T>>,
        private val viewWrappersCreator: () -> BaseListViewWrapper<T>,
        orientation: BaseListOrientation = BaseListOrientation.VERTICAL,
        fixedSize: Boolean = true,
        itemsDecoration: RecyclerView.ItemDecoration = BaseListItemsDivider(context, orientation)
) : RecyclerView(context) {

    private val vertical = orientation.vertical

    private var items: List<T> = emptyList()
        set(value) {
            field = value
            // Every new list rebinds all rows; there is no diffing, so any emission redraws
            // everything.
            baseListAdapter.notifyDataSetChanged()
        }

    private fun onItemsChanged(items: List<T>) {
        this.items = items
    }

    private val baseListAdapter = object : RecyclerView.Adapter<BaseListViewHolder<T>>() {

        // Every holder gets a fresh wrapper from viewWrappersCreator; viewType is ignored, so all
        // rows share one layout kind.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListViewHolder<T> =
                BaseListViewHolder(vertical, viewWrappersCreator.invoke())

        override fun getItemCount(): Int =
                items.size

        override fun onBindViewHolder(holder: BaseListViewHolder<T>, position: Int) {
            holder.setContent(items[position])
        }

    }

    init {
        addItemDecoration(itemsDecoration)
        setHasFixedSize(fixedSize)
        layoutManager = orientation.createLayoutManager(context)
        adapter = baseListAdapter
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
