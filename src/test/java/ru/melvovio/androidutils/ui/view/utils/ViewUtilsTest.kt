/*
 * Robolectric tests for small view helpers: layout, margin and padding extensions, the
 * visible-to-user producer, scroll-edge checks, shadow lines, preferred-size views, ViewGetter and
 * LevelsView. Several tests create a newer and an older class of the same name side by side,
 * imported under aliases, and expect both to behave alike. Pixel checks draw a view into an ARGB
 * bitmap and read its alpha, which requires the native graphics mode. On the screen from
 * createScreen, 8 dp measures 16 px, which sets several of the expected numbers.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.melvovio.androidutils.ui.view.ShadowLineView
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleRegistry
import ru.melvovio.androidutils.example.LifecycleActivity
import ru.melvovio.androidutils.context_getters.dp
import ru.melvovio.androidutils.context_getters.dp_px.dp8
import ru.melvovio.androidutils.createScreen
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.view.getter.ViewGetter
import ru.melvovio.androidutils.ui.view.utils.apply.applyPadding
import ru.melvovio.androidutils.ui.view.utils.scroll.recycle_view.isRecycleViewScrolledToEnd
import ru.melvovio.androidutils.ui.view.utils.scroll.recycle_view.isRecycleViewScrolledToStart
import ru.melvovio.androidutils.ui.view.utils.scroll.view.isScrolledToBottom
import ru.melvovio.androidutils.ui.view.utils.scroll.view.isScrolledToTop
import ru.melvovio.androidutils.ui.view.prefered_size_view.PreferredSizeView as NewPreferredSizeView
import ru.melvovio.androidutils.ui.view.shadow_line.ShadowLineView as NewShadowLineView
import ru.melvovio.jutils.producer.StateProducerSimple
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {

    private fun idle(milliseconds: Long = 50) =
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds))

    @Test
    fun layoutParamsMarginsAndPaddingLandOnTheView() {
        val screen = createScreen()
        val parent = LinearLayout(screen.context)
        screen.addView(parent)
        val view = View(parent.context)
        parent.addView(view)
        // Float sizes end up as whole pixels: 10.2 becomes a width of 10.
        view.setLinearParams(10.2f, 20.5f)
        assertEquals(10, view.layoutParams.width)
        // dp(8) is converted with the screen density, giving 16 px.
        view.setLinearParams(dp(8), dp(8))
        assertEquals(16, view.layoutParams.height)
        view.setLinearParams(10, 20)
        assertEquals(20, view.layoutParams.height)
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(1, 2, 3, 4)
            // Sets the horizontal margins to dp8 (16 px) and leaves the top margin at 2.
            setHorizontalMargins(parent.context, dp8)
        }
        assertEquals(16, view.startMargin)
        assertEquals(2, view.topMargin)
        // applyPadding takes start, top, end, bottom: in LTR start 1 lands on the left and end 3
        // on the right.
        view.applyPadding(1, 2, 3, 4)
        assertEquals(listOf(1, 3), listOf(view.paddingLeft, view.paddingRight))
        // The child inherits the parent's RTL direction, so leftMargin now counts as the end
        // margin and the padding sides swap.
        parent.layoutDirection = View.LAYOUT_DIRECTION_RTL
        idle()
        (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 5
        assertEquals(5, view.endMargin)
        view.applyPadding(1, 2, 3, 4)
        assertEquals(listOf(3, 1), listOf(view.paddingLeft, view.paddingRight))
    }

    @Test
    fun visibleToUserFollowsAttachmentAndLifecycle() {
        val screen = createScreen()
        val view = View(screen.context)
        val values = ArrayList<Boolean>()
        // The producer is attached before the view joins the screen, and the list records every
        // value it delivers.
        createIsVisibleToUserProducer(view).attach { values.add(it) }
        screen.addView(view)
        assertEquals(true, values.last())
        ((screen.context as LifecycleActivity).lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // The full history is false before attachment, true on attach, and false on ON_STOP.
        assertEquals(listOf(false, true, false), values)
        screen.removeView(view)
        screen.addView(view)
        screen.removeView(view)
        // While the activity is stopped, detaching and reattaching the view adds no values.
        assertEquals(listOf(false, true, false), values)
        // made for a view that is already attached
        ((screen.context as LifecycleActivity).lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        screen.addView(view)
        val later = ArrayList<Boolean>()
        // A producer created for a view that is already attached in a started activity delivers
        // true at once, with no earlier false.
        createIsVisibleToUserProducer(view).attach { later.add(it) }
        assertEquals(listOf(true), later)
    }

    @Test
    fun scrollEdgesOfScrollViewAndRecyclerView() {
        val screen = createScreen()
        val scrollView = ScrollView(screen.context)
        scrollView.addView(View(screen.context).apply { minimumHeight = 1000 })
        // The 1000 px content sits in a 100 px window, so the largest scroll offset is 900.
        screen.addView(scrollView, FrameLayout.LayoutParams(100, 100))
        idle()
        // At offset 0, isScrolledToTop is false and isScrolledToBottom is true; at 900 both flip.
        assertFalse(scrollView.isScrolledToTop())
        assertTrue(scrollView.isScrolledToBottom())
        scrollView.scrollTo(0, 900)
        assertTrue(scrollView.isScrolledToTop())
        assertFalse(scrollView.isScrolledToBottom())

        val recyclerView = RecyclerView(screen.context)
        // A horizontal list in RTL: five 60 px items make 300 px of content in a 100 px wide list.
        recyclerView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        recyclerView.layoutManager = LinearLayoutManager(screen.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(60, 60) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = 5
        }
        screen.addView(recyclerView, FrameLayout.LayoutParams(100, 60))
        idle()
        // After the first layout the start check is false and the end check is true; scrolling to
        // the last item flips both.
        assertFalse(recyclerView.isRecycleViewScrolledToStart())
        assertTrue(recyclerView.isRecycleViewScrolledToEnd())
        recyclerView.scrollToPosition(4)
        idle()
        assertTrue(recyclerView.isRecycleViewScrolledToStart())
        assertFalse(recyclerView.isRecycleViewScrolledToEnd())
    }

    /**
     * Draws the whole view into a fresh ARGB bitmap and returns the alpha of one pixel, by default
     * at the top centre.
     */
    private fun View.alphaAt(x: Int = width / 2, y: Int = 0): Int {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return Color.alpha(bitmap.getPixel(x, y))
    }

    /**
     * Native graphics mode makes drawing produce real pixels for alphaAt.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shadowLineAlphaFollowsItsProducer() {
        val screen = createScreen()
        // One producer, starting false, drives both the new and the old shadow line.
        val visible = StateProducerSimple<Boolean>().apply { updateState(false) }
        val shadowLine = NewShadowLineView(screen.context, isVisibleProducer = visible)
        val oldShadowLine = ShadowLineView(screen.context, Side.TOP, visible)
        screen.addView(shadowLine, FrameLayout.LayoutParams(100, 16))
        screen.addView(oldShadowLine, FrameLayout.LayoutParams(100, 16))
        idle(500)
        // While the producer is false, the new line draws a fully transparent top centre; after
        // true it draws something there.
        assertEquals(0, shadowLine.alphaAt())
        visible.updateState(true)
        idle(500)
        assertTrue(shadowLine.alphaAt() > 0)
        assertTrue(oldShadowLine.alphaAt() > 0)
        visible.updateState(false)
        idle(500)
        assertEquals(0, shadowLine.alphaAt())

        // in RTL a START shadow is dark on the right
        screen.layoutDirection = View.LAYOUT_DIRECTION_RTL
        // Both START shadow classes, laid out in RTL at 16 by 100, must be more opaque at x 15
        // (the right edge) than at x 0.
        for (startLine in listOf(NewShadowLineView(screen.context, Side.START), ShadowLineView(screen.context, Side.START))) {
            screen.addView(startLine, FrameLayout.LayoutParams(16, 100))
            idle(500)
            assertTrue(startLine.alphaAt(15, 50) > startLine.alphaAt(0, 50))
        }
    }

    @Test
    fun preferredSizeObeysItsSizeAndSpecs() {
        val screen = createScreen()
        // A fixed preferred size of 8 dp by 8 dp, which is 16 px on this screen.
        val view = NewPreferredSizeView.fixed(screen.context, dp8, dp8)
        // An UNSPECIFIED width lets the view take its preferred 16, while AT_MOST 10 caps the
        // height at 10.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST))
        assertEquals(16, view.measuredWidth)
        assertEquals(10, view.measuredHeight)
        val oldView = ru.melvovio.androidutils.ui.view.PreferredSizeView.fixed(screen.context, dp8, dp8)
        // EXACTLY 12 forces a width of 12, while the unconstrained height takes the preferred 16.
        oldView.measure(View.MeasureSpec.makeMeasureSpec(12, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals(listOf(12, 16), listOf(oldView.measuredWidth, oldView.measuredHeight))
    }

    @Test
    fun viewGetterBuildsAConfiguredViewPerCall() {
        val context = createScreen().context
        // The first lambda builds the view and the second configures it by setting id 7.
        val getter = ViewGetter({ View(it) }) { it.id = 7 }
        val first = getter.get(context)
        val second = getter.get(context)
        // Each get call builds a separate view.
        assertTrue(first !== second)
        assertEquals(7, second.id)
        val bottom = View(context)
        val top = View(context)
        // LevelsView adds the given views in list order, so bottom becomes child 0 and top child
        // 1.
        val levels = ru.melvovio.androidutils.ui.view.LevelsView(context, listOf(bottom, top))
        assertSame(bottom, levels.getChildAt(0))
        assertSame(top, levels.getChildAt(1))
    }
}
