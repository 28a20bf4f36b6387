/*
 * Robolectric tests for the presenter views and for the header and tabs decorations built on them.
 * PresenterView takes a producer of PresentingViewInfo; it shows each new value beside the current
 * view, removes the old one once the transition ends, and its own size follows the content.
 * SuspendPresenterView runs each GetterAsync it is given and presents a waiter, then the content
 * or the error, in a PresenterView child. The header and tabs tests tap real child views with
 * synthesized touch events and read the results from the popup-menu and activity shadows.
 */
package ru.melvovio.androidutils.ui.view.view_presenter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu
import ru.melvovio.androidutils.context_getters.DrawableGetter
import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp16
import ru.melvovio.androidutils.createScreen
import ru.melvovio.androidutils.ui.view.clickable.ClickableLayoutDrawableView
import ru.melvovio.androidutils.ui.view.decorated_container.decorations.header.DecoratedContainerHeaderContent
import ru.melvovio.androidutils.ui.view.decorated_container.decorations.header.DecoratedContainerHeaderInfo
import ru.melvovio.androidutils.ui.view.decorated_container.decorations.header.DecoratedContainerHeaderOption
import ru.melvovio.androidutils.ui.view.decorated_container.decorations.tabs.TabsView
import ru.melvovio.androidutils.ui.view.decorated_container.decorations.tabs.TabsViewInfo
import ru.melvovio.androidutils.ui.view.decorated_container.decorations.tabs.TabsViewItem
import ru.melvovio.androidutils.ui.view.waiter.WaiterView
import ru.melvovio.jutils.getter.base.GetterAsync
import ru.melvovio.jutils.producer.StateProducerSimple
import ru.melvovio.jutils.producer.extensions.toProducer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PresenterTest {

    private fun idle(milliseconds: Long = 50) =
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds))

    private fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun text(view: View) = (view as TextView).text.toString()

    @Test
    fun presenterSwitchesToTheNewViewSizedByItsInterpolator() {
        val screen = createScreen()
        val infos = StateProducerSimple<PresentingViewInfo>()
        // The presenter is wrap-content horizontally with an interpolator built from dp16, and the
        // test expects the first view to make it 32 px wide.
        val presenter = PresenterView(screen.context, infos, PresenterViewInfo(horizontalSizeInterpolator = SizeInterpolator.create(screen.context, dp16)))
        screen.addView(presenter, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 100))
        infos.updateState(PresentingViewInfo(TextView(screen.context).apply { text = "first" }))
        idle(500)
        assertEquals(listOf("first"), presenter.children().map(::text))
        assertEquals(32, presenter.width)
        infos.updateState(PresentingViewInfo(TextView(screen.context).apply { text = "second" }))
        // 50 ms into the switch both views are children, old first; after 500 ms only the new one
        // remains.
        idle(50)
        assertEquals(listOf("first", "second"), presenter.children().map(::text))
        idle(500)
        assertEquals(listOf("second"), presenter.children().map(::text))
        // PresentingViewInfo.EMPTY removes the content and collapses the width to 0.
        infos.updateState(PresentingViewInfo.EMPTY)
        idle(500)
        assertEquals(0, presenter.width)
        assertEquals(0, presenter.childCount)
    }

    @Test
    fun suspendPresenterShowsWaiterThenContentOrError() {
        val screen = createScreen()
        val getters = StateProducerSimple<GetterAsync<Unit, String>>()
        val result = CompletableDeferred<String>()
        val waiters = ArrayList<WaiterView>()
        // The waiter generator receives a lock, and the test expects the waiter to be visible
        // while a getter runs and invisible once content is presented.
        val view = SuspendPresenterView.create(
                context = screen.context,
                producer = getters,
                waiterViewGenerator = { locked -> WaiterView(screen.context, locked).also { waiters.add(it) } },
                contentViewGenerator = { data -> PresentingViewInfo(TextView(screen.context).apply { text = data }) },
                errorViewGenerator = { error -> PresentingViewInfo(TextView(screen.context).apply { text = "error ${error.message}" }) }
        )
        screen.addView(view)
        // Publishing a getter starts it, and it suspends on result, so the waiter stays visible.
        getters.updateState(object : GetterAsync<Unit, String> {
            override suspend fun get(param: Unit) = result.await()
        })
        idle(500)
        assertEquals(View.VISIBLE, waiters.single().visibility)
        result.complete("content")
        idle(500)
        // The content is found in the single PresenterView among the wrapper's children.
        val presenter = view.children().filterIsInstance<PresenterView>().single()
        assertEquals(listOf("content"), presenter.children().map(::text))
        assertEquals(View.INVISIBLE, waiters.single().visibility)
        // A getter that throws replaces the content with the error view in the same presenter.
        getters.updateState(object : GetterAsync<Unit, String> {
            override suspend fun get(param: Unit): String = throw IllegalStateException("failed")
        })
        idle(500)
        assertEquals(listOf("error failed"), presenter.children().map(::text))
    }

    /**
     * Sends a down and an up at (10, 10) with the same timestamp, which a clickable view handles
     * as a click.
     */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    @Test
    fun headerRunsTheChosenOptionAndGoesBackOnClick() {
        val screen = createScreen()
        val goBackAvailable = StateProducerSimple<Boolean>().apply { updateState(false) }
        val chosen = ArrayList<String>()
        // Of the header's children, this test uses index 0 as the back presenter and index 2 as
        // the presenter holding the options button.
        val header = DecoratedContainerHeaderContent(
                context = screen.context,
                info = DecoratedContainerHeaderInfo(underStatusBar = false),
                title = StringGetter("Title").toProducer(),
                goBackAvailable = goBackAvailable,
                options = listOf("Share", "Delete").map { title ->
                    DecoratedContainerHeaderOption(StringGetter(title)) { chosen.add(title) }
                }.toProducer()
        )
        screen.addView(header, FrameLayout.LayoutParams(400, FrameLayout.LayoutParams.WRAP_CONTENT))
        idle(500)
        // Tapping the options button opens a popup menu that lists the option titles in order.
        tap((header.getChildAt(2) as PresenterView).getChildAt(0))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(listOf("Share", "Delete"), (0 until menu.menu.size()).map { menu.menu.getItem(it).title.toString() })
        // Invoking the listener for item 1 runs only the "Delete" option's action.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        assertEquals(listOf("Delete"), chosen)

        val backPresenter = header.getChildAt(0) as PresenterView
        // With go-back unavailable the back presenter is empty; once it becomes available, the
        // test expects an 88 px wide back button.
        assertEquals(0, backPresenter.childCount)
        goBackAvailable.updateState(true)
        idle(500)
        assertEquals(88, backPresenter.width)
        // Tapping the back button finishes the activity, which is the only effect checked.
        tap(backPresenter.getChildAt(0) as ClickableLayoutDrawableView)
        assertTrue((screen.context as android.app.Activity).isFinishing)
        goBackAvailable.updateState(false)
        // After go-back becomes unavailable and the looper idles for 2 s, the back presenter is
        // empty again.
        idle(2000)
        assertEquals(0, backPresenter.childCount)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tabsViewSelectsTheTappedTab() {
        val screen = createScreen()
        // Three tabs, each with a title and a red drawable.
        val items = listOf("first", "second", "third").map { TabsViewItem(StringGetter(it), DrawableGetter(ColorDrawable(Color.RED))) }
        val info = TabsViewInfo()
        val tabs = TabsView(screen.context, items, initialPosition = 0, info = info)
        screen.addView(tabs, FrameLayout.LayoutParams(300, FrameLayout.LayoutParams.WRAP_CONTENT))
        idle(500)
        var currentItem: TabsViewItem? = null
        // Attached after the first layout, so only the tap's value is asserted.
        tabs.currentItemProducer.attach { currentItem = it }
        assertEquals(3, tabs.childCount)
        // In a 300 px wide strip, the three tabs are laid out at equal 100 px steps.
        assertEquals(listOf(0, 100, 200), tabs.children().map { it.left })
        // The strip's height is the info's preferred height in pixels.
        assertEquals(info.preferredHeight.getPxInt(screen.context), tabs.height)
        // The tap on tab 2 updates the current item at once, before any idle.
        tap(tabs.getChildAt(2))
        assertEquals(items[2], currentItem)
        idle(500)
        // Child 1 of the tapped tab is drawn on a canvas that only records the paint colour of
        // each drawText call; the single recorded colour must be the active colour.
        val colors = ArrayList<Int>()
        (tabs.getChildAt(2) as ViewGroup).getChildAt(1).draw(object : Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { colors.add(paint.color) }
        })
        assertEquals(listOf(info.activeInfo.color.get(screen.context)), colors)
    }
}
