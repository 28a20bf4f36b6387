/*
 * Robolectric tests for Pager, a stack of pages built from PageInfo entries that pair a page class
 * with its state. NamePage is a minimal page: a TextView showing its state's name that can absorb
 * one back press. The first test checks that a pushed page briefly sits beside the old one, and
 * that going back asks the top page before popping it. The second test saves the hierarchy state,
 * optionally round-trips it through a Parcel, and restores it into a new Pager with the same id.
 */
package ru.melvovio.androidutils.ui.view.pager

import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melvovio.androidutils.createScreen
import ru.melvovio.androidutils.utils.savable.Savable
import java.time.Duration

/**
 * backHandledOnce marks one back press that the page consumes itself; it is var so the page can
 * clear it.
 */
data class NameState(var name: String, var backHandledOnce: Boolean = false) : Savable

class NamePage(pager: Pager, override var state: NameState) : Page<NameState> {

    // The tag is the pager that built the page, through which a page would show the next one.
    override val view = TextView(pager.context).apply { text = state.name; tag = pager }

    /**
     * Returns true, consuming the press, only while the flag is set, and clears the flag so the
     * next press reaches the pager.
     */
    override fun handleGoBack(): Boolean {
        if (!state.backHandledOnce) return false
        state.backHandledOnce = false
        return true
    }
}

@RunWith(RobolectricTestRunner::class)
class PagerTest {

    private fun idle(milliseconds: Long = 50) =
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds))

    private fun Pager.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    private fun page(name: String, backHandledOnce: Boolean = false) =
            PageInfo(NamePage::class.java, NameState(name, backHandledOnce))

    @Test
    fun pagesAnimateInAndGoBackAsksThePageFirst() {
        val screen = createScreen()
        // 7 is the view id, which is also the key the saved state is stored under in the
        // container.
        val pager = Pager(screen.context, 7, page("home"))
        screen.addView(pager, FrameLayout.LayoutParams(200, 200))
        idle()
        assertEquals(listOf("home"), pager.texts())
        // The page view fills the pager's 200 by 200 bounds.
        assertEquals(200 to 200, pager.getChildAt(0).let { it.width to it.height })
        pager.showPage(page("details", backHandledOnce = true))
        idle(50)
        // 50 ms into the transition both pages are children, the old one first.
        assertEquals(listOf("home", "details"), pager.texts())
        idle(500)
        assertEquals(listOf("details"), pager.texts())
        assertTrue(pager.canGoBack)
        // The first back press is consumed by the details page, which clears its flag, so the
        // stack is unchanged. The second press pops back to home, and at the root nothing is
        // handled.
        assertTrue(pager.handleGoBack())
        idle(500)
        assertEquals(listOf("details"), pager.texts())
        assertTrue(pager.handleGoBack())
        idle(500)
        assertEquals(listOf("home"), pager.texts())
        assertFalse(pager.handleGoBack())
    }

    @Test
    fun stackSurvivesSaveAndRestoreWithPageState() {
        // Android parcels the state when the process goes, and hands the same object back on a
        // configuration change.
        for (parcelled in listOf(true, false)) {
            val screen = createScreen()
            val pager = Pager(screen.context, 7, page("home"))
            screen.addView(pager)
            // Builds a three-page stack of home, first and second.
            pager.showPage(page("first"), immediately = true)
            pager.showPage(page("second"), immediately = true)
            val container = SparseArray<Parcelable>()
            pager.saveHierarchyState(container)
            if (parcelled) {
                val parcel = Parcel.obtain()
                // Writes the saved PagerState to a parcel and reads it back through its CREATOR.
                container.get(7).writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                container.put(7, PagerState.CREATOR.createFromParcel(parcel))
            }

            // The new pager shares id 7 but starts on "other"; restoring replaces this with the
            // saved three-page stack.
            val restored = Pager(screen.context, 7, page("other"))
            screen.addView(restored)
            restored.restoreHierarchyState(container)
            idle()
            assertEquals(3, restored.pagesInStack)
            assertEquals(listOf("second"), restored.texts())
            (restored.getChildAt(0).tag as Pager).showPage(page("third"), immediately = true)
            idle()
            assertEquals(listOf("third"), restored.texts())
            // Pages pushed through the restored page's tag join the same stack, so two back
            // presses from third lead to first.
            restored.goBack()
            restored.goBack()
            idle(500)
            assertEquals(listOf("first"), restored.texts())
        }
    }
}
