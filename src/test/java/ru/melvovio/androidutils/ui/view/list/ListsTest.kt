/*
 * Mounts BaseList and GroupList in a screen, feeds them items through a StateProducerSimple and
 * reads the rows back as TextView texts. TextWrapper shows each item with a prefix and logs every
 * bind as text@position, so tests can tell which rows were rebound after a new emission. A third
 * test checks divider spacing and drawing in both orientations through a canvas that records red
 * rects.
 */
package ru.melvovio.androidutils.ui.view.list

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.createScreen
import ru.melvovio.androidutils.ui.view.list.base.BaseList
import ru.melvovio.androidutils.ui.view.list.base.BaseListCalculateDiffInfo
import ru.melvovio.androidutils.ui.view.list.base.BaseListItemTouchHelperCallback
import ru.melvovio.androidutils.ui.view.list.base.BaseListItemsDivider
import ru.melvovio.androidutils.ui.view.list.base.BaseListOrientation
import ru.melvovio.androidutils.ui.view.list.base.BaseListViewHolder
import ru.melvovio.androidutils.ui.view.list.base.BaseListViewWrapper
import ru.melvovio.androidutils.ui.view.list.base.SwipeOrDragDirection
import ru.melvovio.androidutils.ui.view.list.group.GroupList
import ru.melvovio.androidutils.ui.view.list.group.ListGroup
import ru.melvovio.jutils.producer.StateProducerSimple
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Declares swipe LEFT and drag UP and DOWN; the touch callback test reads these back as
     * movement flags.
     */
    private class TextWrapper<T>(context: Context, private val prefix: String, private val binds: MutableList<String>) : BaseListViewWrapper<T> {
        override val view = TextView(context).apply { minimumHeight = 20; minimumWidth = 20 }
        override val supportedSwipeDirections = listOf(SwipeOrDragDirection.LEFT)
        override val supportedDragDirections = listOf(SwipeOrDragDirection.UP, SwipeOrDragDirection.DOWN)
        override fun setContent(content: T, position: Int) {
            view.text = "$prefix$content"
            binds.add("$prefix$content@$position")
        }
    }

    /**
     * Reads the attached rows in child order; every row must be a TextView, as TextWrapper
     * creates.
     */
    private fun recyclerTexts(list: View) =
            (0 until (list as android.view.ViewGroup).childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun baseListShowsTypedItemsAndRebindsOnlyChangedRows() {
        val screen = createScreen()
        val items = StateProducerSimple<List<Int>>().apply { updateState(listOf(1, 2, 3)) }
        val binds = ArrayList<String>()
        // The type is item % 2, so 1 and 3 get the odd prefix and 2 and 4 the even one.
        val list = BaseList(
                context = screen.context,
                itemsProducer = items,
                viewWrappersCreator = { type -> TextWrapper(screen.context, if (type == 1) "odd " else "even ", binds) },
                itemTypeGetter = { it % 2 },
                calculateDiffInfo = BaseListCalculateDiffInfo.create({ it: Int -> it }, { it: Int -> it })
        )
        screen.addView(list, FrameLayout.LayoutParams(200, 400))
        idle()
        assertEquals(listOf("odd 1", "even 2", "odd 3"), recyclerTexts(list))
        // Cleared so that only the binds caused by the next emission are seen.
        binds.clear()
        items.updateState(listOf(1, 3, 4))
        idle()
        assertEquals(listOf("odd 1", "odd 3", "even 4"), recyclerTexts(list))
        // 1 and 3 are matched by the diff info and keep their views, so only the new 4 at position
        // 2 is bound.
        assertEquals(listOf("even 4@2"), binds)

        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>()
        // The list installs exactly one ItemTouchHelper as an item decoration.
        assertEquals(1, helper.size)
        @Suppress("UNCHECKED_CAST")
        val holder = list.findViewHolderForAdapterPosition(0) as BaseListViewHolder<Int>
        val callback = BaseListItemTouchHelperCallback<Int>({ _, _ -> true }, { _, _ -> })
        // Drag flags come from the wrapper's UP and DOWN and swipe flags from its LEFT.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT),
                callback.getMovementFlags(list, holder))
        var swiped: SwipeOrDragDirection? = null
        // onSwiped turns the ItemTouchHelper LEFT constant back into SwipeOrDragDirection.LEFT for
        // the swipe lambda.
        BaseListItemTouchHelperCallback<Int>({ _, _ -> true }, { _, direction -> swiped = direction }).onSwiped(holder, ItemTouchHelper.LEFT)
        assertEquals(SwipeOrDragDirection.LEFT, swiped)
    }

    @Test
    fun groupListFlattensGroupsAndFollowsNewEmissions() {
        val screen = createScreen()
        val groups = StateProducerSimple<List<ListGroup<String, Int>>>()
        groups.updateState(listOf(ListGroup("A", listOf(1, 2)), ListGroup("B", emptyList())))
        val binds = ArrayList<String>()
        val list = GroupList(screen.context, groups, { TextWrapper<String>(screen.context, "group ", binds) }, { TextWrapper<Int>(screen.context, "item ", binds) })
        screen.addView(list, FrameLayout.LayoutParams(200, 400))
        idle()
        // Each group header is followed by its items; the empty group B contributes only its
        // header.
        assertEquals(listOf("group A", "item 1", "item 2", "group B"), recyclerTexts(list))
        groups.updateState(listOf(ListGroup("C", listOf(3))))
        idle()
        // A new emission replaces all rows instead of adding to them.
        assertEquals(listOf("group C", "item 3"), recyclerTexts(list))
    }

    @Test
    fun dividerSeparatesRowsInBothOrientations() {
        for (orientation in listOf(BaseListOrientation.VERTICAL, BaseListOrientation.HORIZONTAL)) {
            val screen = createScreen()
            val list = BaseList(
                    context = screen.context,
                    itemsProducer = StateProducerSimple<List<Int>>().apply { updateState(listOf(1, 2, 3)) },
                    viewWrappersCreator = { TextWrapper(screen.context, "", ArrayList()) },
                    orientation = orientation,
                    itemsDecoration = BaseListItemsDivider(screen.context, color = ColorGetter.RED)
            )
            screen.addView(list, FrameLayout.LayoutParams(300, 300))
            idle()
            val first = list.getChildAt(0)
            val second = list.getChildAt(1)
            // Consecutive rows are 2 px apart along the list's axis, the space left for the
            // divider.
            if (orientation.vertical) assertEquals(first.bottom + 2, second.top)
            else assertEquals(first.right + 2, second.left)
            val lines = ArrayList<Rect>()
            list.draw(object : Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
                override fun drawRect(r: Rect, paint: Paint) {
                    if (paint.color == Color.RED) lines.add(Rect(r))
                }
            })
            // Three red rects are drawn for three rows, the first starting at the first row's far
            // edge.
            assertEquals(3, lines.size)
            assertTrue(if (orientation.vertical) lines[0].top == first.bottom else lines[0].left == first.right)
        }
    }
}
