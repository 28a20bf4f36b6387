/*
 * Adds labels and buttons to a screen from createScreen, lets the main looper run layout, then
 * checks what they draw and how they answer touches. Drawn text is captured by drawnTexts, which
 * records drawText calls instead of rasterising them. Sizes are read from measured views, at the
 * two px a dp density stated at the circle button. Clicks are counted through lambdas whose
 * different increments tell which view fired.
 */
package ru.melvovio.androidutils.ui.view.label

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.melvovio.androidutils.context_getters.DrawableGetter
import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.createScreen
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.buttons.circle.icon.CircleIconButton
import ru.melvovio.androidutils.ui.view.buttons.circle.text.CircleTextButton
import ru.melvovio.androidutils.ui.view.clickable.ClickableLabel
import ru.melvovio.androidutils.ui.view.clickable.ClickableLinearLayout
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabelAndButtonsTest {

    /**
     * Runs the main looper's pending work over the given span of fake time so layout passes and
     * animations progress.
     */
    private fun idle(milliseconds: Long = 50) =
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds))

    private class Text(val text: String, val x: Float, val y: Float)

    private fun View.drawnTexts(): List<Text> {
        val texts = ArrayList<Text>()
        // Bitmap.createBitmap rejects a zero size, so a view with no size still gets a 1 by 1
        // target.
        draw(object : Canvas(Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts.add(Text(text, x, y))
            }
        })
        return texts
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun labelWrapsEllipsizesAndFollowsRtlGravity() {
        val screen = createScreen()
        val info = LabelInfo(textGravity = HGravity.START_TOP, linesCount = 2)
        val label = Label(screen.context, StringGetter("one two three four five six seven eight"), info)
        screen.addView(label, FrameLayout.LayoutParams(240, FrameLayout.LayoutParams.WRAP_CONTENT))
        idle()
        val lines = label.drawnTexts()
        assertEquals(2, lines.size)
        assertTrue(lines[1].text.endsWith("…"))
        assertTrue(lines[1].y > lines[0].y)
        // Each line is measured with a paint at the 16 dp size the test assumes for the label and
        // must fit the 240 px width.
        val paint = Paint().apply { textSize = DpPxGetter.dp(16).getPx(screen.context) }
        lines.forEach { assertTrue(paint.measureText(it.text) <= 240) }
        assertEquals(0f, lines[0].x)

        label.layoutDirection = View.LAYOUT_DIRECTION_RTL
        label.setPadding(0, 0, 10, 0)
        idle()
        val rtlLines = label.drawnTexts()
        // With RTL and 10 px of right padding, the first line's right edge is expected at 240 - 10
        // = 230, within 1 px.
        assertEquals(230f, rtlLines[0].x + paint.measureText(rtlLines[0].text), 1f)

        // empty lines left after the limit are not added
        val breaks = Label(screen.context, StringGetter("abc\n\n\n"), LabelInfo(linesCount = 2))
        screen.addView(breaks, FrameLayout.LayoutParams(240, FrameLayout.LayoutParams.WRAP_CONTENT))
        idle()
        assertEquals(2, breaks.drawnTexts().size)
    }

    /**
     * Sends a down and then an up, or upAction, at y 10 with the same timestamp, straight to the
     * view.
     */
    private fun tap(view: View, downX: Float, upX: Float, upAction: Int = MotionEvent.ACTION_UP) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, downX, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, upAction, upX, 10f, 0))
    }

    @Test
    fun clickableViewsClickOnceOnATapInside() {
        val screen = createScreen()
        var clicks = 0
        // The layout adds 1 and the label adds 10 per click, so the total shows which view handled
        // each tap.
        val layout = ClickableLinearLayout(screen.context, { clicks++ })
        val label = ClickableLabel(screen.context, StringGetter("label"), { clicks += 10 })
        screen.addView(layout, FrameLayout.LayoutParams(100, 50))
        screen.addView(label, FrameLayout.LayoutParams(100, 50))
        idle()
        tap(layout, 10f, 20f)
        assertEquals(1, clicks)
        // Releasing at x 200, outside the 100 px wide view, must not click; the label tap ending
        // at x -20 checks the left side the same way.
        tap(layout, 10f, 200f)
        assertEquals(1, clicks)
        tap(label, 10f, 20f)
        assertEquals(11, clicks)
        tap(label, 10f, -20f)
        assertEquals(11, clicks)
        // Lets pending touch animations finish before the test ends.
        idle(2000)
    }

    @Test
    fun circleButtonClicksInsideTheCircleAndUnsinksOnCancel() {
        val screen = createScreen()
        var clicks = 0
        val icon = GradientDrawable().apply { setSize(24, 24) }
        val button = CircleIconButton(screen.context, DrawableGetter(icon), { clicks++ })
        val textButton = CircleTextButton(screen.context, StringGetter("A"), {})
        screen.addView(button, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        screen.addView(textButton, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        idle()
        // 56 dp circle; the default shadow takes 10 dp at the sides, 6 above and 14 below; two px a dp
        assertEquals(152, button.measuredWidth)
        assertEquals(152, button.measuredHeight)
        assertEquals(152, textButton.measuredWidth)
        // The circle starts 20 px from the left and 12 px from the top and is 112 px wide, so its
        // centre is 76,68 and the 24 px icon sits at 64..88 by 56..80.
        assertEquals(RectF(64f, 56f, 88f, 80f), RectF(icon.bounds))

        // Returns the dy of the last translate the button makes while drawing, read as the
        // shadow's current offset.
        fun shadowOffset(): Float {
            var offset = 0f
            button.draw(object : Canvas(Bitmap.createBitmap(152, 152, Bitmap.Config.ARGB_8888)) {
                override fun translate(dx: Float, dy: Float) {
                    offset = dy
                    super.translate(dx, dy)
                }
            })
            return offset
        }

        val time = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 76f, 68f, 0))
        idle(300)
        // Pressed for 300 ms at the centre, the offset is 4 px; after the cancel it returns to the
        // resting 8 px, with no click.
        assertEquals(4f, shadowOffset())
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 76f, 68f, 0))
        idle(300)
        assertEquals(8f, shadowOffset())
        assertEquals(0, clicks)

        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 76f, 68f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 76f, 68f, 0))
        assertEquals(1, clicks)
        // 24,16 is inside the bounding square but about 73.5 px from the centre 76,68, past the 56
        // px radius, so it does not click.
        val corner = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 24f, 16f, 0)
        button.dispatchTouchEvent(corner)
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 24f, 16f, 0))
        assertEquals(1, clicks)
        idle(2000)
    }
}
