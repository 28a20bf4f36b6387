/*
 * Runs a LayerManager inside a screen and checks stacking, shading, back handling, stack clearing,
 * dialog dismissal and the bottom sheet layout. Test layers are NamedLayer views, whose
 * @LayerState fields are expected back when the manager builds a released layer again.
 * TextDialogBuilder supplies a two-child dialog. Each transition gets 500 ms of looper time before
 * the child list is read through names.
 */
package ru.melvovio.androidutils.ui.view.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.createScreen
import ru.melvovio.androidutils.ui.view.dialog_layer.DialogLayer
import ru.melvovio.androidutils.ui.view.dialog_layer.view.DialogView
import ru.melvovio.androidutils.ui.view.dialog_layer.view.DialogViewBuilder
import ru.melvovio.androidutils.ui.view.dialog_layer.view.material.text.MaterialDialogText
import ru.melvovio.androidutils.ui.view.dialog_layer.view.material.title.MaterialDialogTitle
import ru.melvovio.androidutils.ui.view.layer.layer.Layer
import ru.melvovio.androidutils.ui.view.layer.layer.LayerState
import ru.melvovio.androidutils.ui.view.layer.manager.LayerManager
import ru.melvovio.androidutils.ui.view.layer.manager.LayerManagerConnector
import ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.decoration.BottomSheetViewDecoration
import ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.item.BottomSheetItem
import ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.item.BottomSheetItemInfo
import ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.text.BottomSheetText
import ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.title.BottomSheetTitle
import java.time.Duration

/**
 * A FrameLayout that is its own layer view, told apart by name; consumeBack makes it swallow one
 * back request.
 */
class NamedLayer(context: Context) : FrameLayout(context), Layer {

    override val view = this

    @LayerState
    var name = ""

    @LayerState
    var consumeBack = false

    /**
     * Returns the current flag and clears it, so the first back is consumed and the next one lets
     * the manager pop the layer.
     */
    override fun handleGoBack(): Boolean = consumeBack.also { consumeBack = false }

    companion object {
        /**
         * Sets both state fields after construction, so a rebuilt layer shows whether the manager
         * restored them.
         */
        fun create(context: Context, name: String, consumeBack: Boolean = false) =
                NamedLayer(context).also { it.name = name; it.consumeBack = consumeBack }
    }
}

class TextDialog(context: Context) : LinearLayout(context), DialogView

/**
 * Keeps the connector it was built with and returns a vertical layout holding a Material title and
 * a Material text.
 */
class TextDialogBuilder : DialogViewBuilder<TextDialog, String> {
    var connector: LayerManagerConnector? = null
    override fun build(managerConnector: LayerManagerConnector): View = TextDialog(managerConnector.viewContext).apply {
        connector = managerConnector
        orientation = LinearLayout.VERTICAL
        addView(MaterialDialogTitle(context, StringGetter("Title")))
        addView(MaterialDialogText(context, StringGetter("Some text of the dialog")))
    }
}

@RunWith(RobolectricTestRunner::class)
class LayersTest {

    private fun idle(milliseconds: Long = 50) =
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds))

    /**
     * Any child that is not a NamedLayer, such as the dialog layer, reads as dialog.
     */
    private fun LayerManager.names() = (0 until childCount).map { (getChildAt(it) as? NamedLayer)?.name ?: "dialog" }

    private fun createManager(): LayerManager {
        val screen = createScreen()
        return LayerManager(screen.context).also { screen.addView(it) }
    }

    @Test
    fun layersShowShadeGoBackAndClear() {
        val manager = createManager()
        manager.showLayer(NamedLayer.create(manager.context, "base"))
        manager.showLayer(NamedLayer.create(manager.context, "top", consumeBack = true))
        // After only 50 ms the transition is still running: exactly one shade rect is drawn, with
        // alpha between 1 and 127.
        idle(50)
        val shades = ArrayList<Int>()
        manager.draw(object : Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            override fun drawRect(r: Rect, paint: Paint) { shades.add(paint.alpha) }
        })
        assertTrue(shades.single() in 1..127)
        assertEquals(listOf("base", "top"), manager.names())
        idle(500)
        // the covered opaque layer is released
        assertEquals(listOf("top"), manager.names())
        assertTrue(manager.canGoBack)

        // The first back is swallowed by the top layer's flag, so the stack stays at top; the
        // second pops it and base is built again.
        assertTrue(manager.handleGoBack())
        idle(500)
        assertEquals(listOf("top"), manager.names())
        assertTrue(manager.handleGoBack())
        idle(500)
        // built again with its state
        assertEquals(listOf("base"), manager.names())
        // With one layer left, back has nothing to pop.
        assertFalse(manager.canGoBack)
        assertFalse(manager.goBack())

        manager.showLayer(NamedLayer.create(manager.context, "second"))
        idle(500)
        // clearStack drops second and base from the back stack, leaving only fresh.
        manager.showLayer(NamedLayer.create(manager.context, "fresh"), clearStack = true)
        idle(500)
        assertEquals(listOf("fresh"), manager.names())
        assertFalse(manager.canGoBack)
    }

    @Test
    fun dialogIsDismissedOnceByATapOutsideItsPanel() {
        val manager = createManager()
        manager.showLayer(NamedLayer.create(manager.context, "base"))
        manager.showLayer(NamedLayer.create(manager.context, "middle"))
        idle(500)
        val builder = TextDialogBuilder()
        manager.showLayer(DialogLayer.create(manager.context, builder))
        idle(500)
        // Only middle stays attached under the dialog; base, covered earlier, is no longer a
        // child.
        assertEquals(listOf("middle", "dialog"), manager.names())
        val dialog = manager.getChildAt(1) as DialogLayer
        val content = dialog.getChildAt(0) as TextDialog
        // the title and the text lie one under the other inside the panel
        assertEquals(2, content.childCount)
        assertTrue(content.getChildAt(0).height > 0)
        assertEquals(content.getChildAt(0).bottom, content.getChildAt(1).top)
        // A positive top means the panel is not pinned to the top of the dialog layer.
        assertTrue(content.top > 0)

        val time = SystemClock.uptimeMillis()
        // A full gesture at 2,2, outside the panel and with moves in between, must dismiss the
        // dialog once.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            dialog.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 2f, 2f, 0))
        }
        idle(500)
        assertEquals(listOf("middle"), manager.names())
        // base is still on the back stack, so back remains possible after the dialog closes.
        assertTrue(manager.canGoBack)
    }

    @Test
    fun bottomSheetLaysOutTitleTextAndItemsAtTheBottom() {
        val screen = createScreen()
        var clicked = false
        val sheet = LinearLayout(screen.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(BottomSheetTitle(context, StringGetter("Title")))
            addView(BottomSheetText(context, StringGetter("Text")))
            addView(BottomSheetItem(context, StringGetter("Item"), { clicked = true }))
        }
        screen.addView(sheet)
        val decoration = BottomSheetViewDecoration(screen.context)
        // Measured and laid out for a 400 by 800 area: the sheet spans the full width and its
        // bottom sits on the area's bottom edge.
        decoration.measureDialogView(400, 800, sheet)
        decoration.layoutDialogView(400, 800, sheet)
        assertEquals(800, sheet.bottom)
        assertEquals(400, sheet.width)
        assertTrue(sheet.top in 1 until 800)
        val item = sheet.getChildAt(2)
        assertEquals(400, item.width)
        assertNotSame(0, item.height)
        // Collects the colours of RectF fills; the first one is taken as the row's background.
        val backgrounds = ArrayList<Int>()
        item.draw(object : Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            override fun drawRect(rect: RectF, paint: Paint) { backgrounds.add(paint.color) }
        })
        // the row stays readable: its background is not the colour of its label
        assertNotEquals(BottomSheetItemInfo.DEFAULT.labelInfo.colorRes.get(screen.context), backgrounds.first())
        // No touch was sent, so the item's lambda has not run.
        assertFalse(clicked)
    }
}
