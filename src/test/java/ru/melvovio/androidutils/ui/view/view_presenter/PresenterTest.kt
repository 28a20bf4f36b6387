package ru.melvovio.androidutils.ui.view.view_presenter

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
import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp16
import ru.melvovio.androidutils.createScreen
import ru.melvovio.androidutils.ui.view.clickable.ClickableLayoutDrawableView
import ru.melvovio.androidutils.ui.view.decorated_container.decorations.header.DecoratedContainerHeaderContent
import ru.melvovio.androidutils.ui.view.decorated_container.decorations.header.DecoratedContainerHeaderInfo
import ru.melvovio.androidutils.ui.view.decorated_container.decorations.tabs.TabsView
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
        val presenter = PresenterView(screen.context, infos, PresenterViewInfo(horizontalSizeInterpolator = SizeInterpolator.create(screen.context, dp16)))
        screen.addView(presenter, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 100))
        infos.updateState(PresentingViewInfo(TextView(screen.context).apply { text = "first" }))
        idle(500)
        assertEquals(listOf("first"), presenter.children().map(::text))
        assertEquals(32, presenter.width)
        infos.updateState(PresentingViewInfo(TextView(screen.context).apply { text = "second" }))
        idle(50)
        assertEquals(listOf("first", "second"), presenter.children().map(::text))
        idle(500)
        assertEquals(listOf("second"), presenter.children().map(::text))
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
        val view = SuspendPresenterView.create(
                context = screen.context,
                producer = getters,
                waiterViewGenerator = { locked -> WaiterView(screen.context, locked).also { waiters.add(it) } },
                contentViewGenerator = { data -> PresentingViewInfo(TextView(screen.context).apply { text = data }) },
                errorViewGenerator = { error -> PresentingViewInfo(TextView(screen.context).apply { text = "error ${error.message}" }) }
        )
        screen.addView(view)
        getters.updateState(object : GetterAsync<Unit, String> {
            override suspend fun get(param: Unit) = result.await()
        })
        idle(500)
        assertEquals(View.VISIBLE, waiters.single().visibility)
        result.complete("content")
        idle(500)
        val presenter = view.children().filterIsInstance<PresenterView>().single()
        assertEquals(listOf("content"), presenter.children().map(::text))
        assertEquals(View.INVISIBLE, waiters.single().visibility)
        getters.updateState(object : GetterAsync<Unit, String> {
            override suspend fun get(param: Unit): String = throw IllegalStateException("failed")
        })
        idle(500)
        assertEquals(listOf("error failed"), presenter.children().map(::text))
    }

    @Test
    fun headerShowsBackButtonWhileItMayGoBackAndGoesBackOnClick() {
        val screen = createScreen()
        val goBackAvailable = StateProducerSimple<Boolean>().apply { updateState(false) }
        val header = DecoratedContainerHeaderContent(
                context = screen.context,
                info = DecoratedContainerHeaderInfo(underStatusBar = false),
                title = StringGetter("Title").toProducer(),
                goBackAvailable = goBackAvailable,
                options = emptyList<Nothing>().toProducer()
        )
        screen.addView(header, FrameLayout.LayoutParams(400, FrameLayout.LayoutParams.WRAP_CONTENT))
        idle(500)
        val backPresenter = header.getChildAt(0) as PresenterView
        assertEquals(0, backPresenter.childCount)
        goBackAvailable.updateState(true)
        idle(500)
        val button = backPresenter.getChildAt(0) as ClickableLayoutDrawableView
        assertEquals(88, backPresenter.width)
        val time = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertTrue((screen.context as android.app.Activity).isFinishing)
        goBackAvailable.updateState(false)
        idle(2000)
        assertEquals(0, backPresenter.childCount)

        val tabs = TabsView(screen.context, listOf("first", "second"), initialPosition = 1)
        var currentItem: String? = null
        tabs.currentItemProducer.attach { currentItem = it }
        assertEquals("second", currentItem)
    }
}
