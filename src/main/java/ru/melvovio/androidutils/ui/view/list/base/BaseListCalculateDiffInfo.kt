/*
 * Turns two item comparators into a DiffUtil callback that computes the changes between an old and
 * a new list and sends them to a RecyclerView adapter. onItemsChanged puts both lists into fields,
 * runs the diff against this object, dispatches the result and then empties the fields. The size
 * and comparison overrides read those fields, so they see real data only during that call.
 */
package ru.melvovio.androidutils.ui.view.list.base

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView

data class BaseListCalculateDiffInfo<T>(
        private val itemsComparator: (T, T) -> Boolean,
        private val itemsContentComparator: (T, T) -> Boolean,
        private val detectItemsMovesAfterUpdate: Boolean = true
) : DiffUtil.Callback() {

    companion object {

        /**
         * Items count as the same when their extracted ids are equal by ==, and as unchanged when
         * their extracted contents are equal. So an item whose id stays but whose content differs
         * is reported as a change, not as a removal plus an insertion.
         */
        fun <T, ID, CONTENT> create(
                itemIdExtractor: (T) -> ID,
                itemContentExtractor: (T) -> CONTENT,
                detectItemsMovesAfterUpdate: Boolean = true
        ) = BaseListCalculateDiffInfo<T>(
                itemsComparator = { item1, item2 -> itemIdExtractor(item1) == itemIdExtractor(item2) },
                itemsContentComparator = { item1, item2 -> itemContentExtractor(item1) == itemContentExtractor(item2) },
                detectItemsMovesAfterUpdate = detectItemsMovesAfterUpdate
        )

    }

    private var oldList: List<T> = emptyList()
    private var newList: List<T> = emptyList()

    fun onItemsChanged(oldList: List<T>, newList: List<T>, adapter: RecyclerView.Adapter<BaseListViewHolder<T>>) {
        this.oldList = oldList
        this.newList = newList
        val result = DiffUtil.calculateDiff(this, detectItemsMovesAfterUpdate)
        result.dispatchUpdatesTo(adapter)
        // Emptying the fields drops the references to the caller's lists; any later call to the
        // overrides sees two lists of size 0.
        this.oldList = emptyList()
        this.newList = emptyList()
    }

    /**
     * The positions index into the lists stored by onItemsChanged.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            itemsComparator.invoke(oldList[oldItemPosition], newList[newItemPosition])

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            itemsContentComparator.invoke(oldList[oldItemPosition], newList[newItemPosition])

}
