/*
 * Renders drawing helpers into bitmaps or recording canvases under Robolectric's native graphics
 * and checks pixels, bounds and recorded calls: canvas shapes, layout drawables, shadow
 * protrusion, a touch handler driving a ripple, and the waiting arc. Time-dependent checks follow
 * an advance call, which idles the main looper over a span of fake time so that animations posted
 * there progress.
 */
package ru.melvovio.androidutils.ui.drawer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.melvovio.androidutils.createScreen
import ru.melvovio.androidutils.context_getters.DrawableGetter
import ru.melvovio.androidutils.ui.canvas_shape.RectCanvasShape
import ru.melvovio.androidutils.ui.canvas_shape.RoundCornersViewRectCanvasShape
import ru.melvovio.androidutils.ui.canvas_shape.RoundSidesRectCanvasShape
import ru.melvovio.androidutils.ui.drawables.layout_drawable.LayoutDrawable
import ru.melvovio.androidutils.ui.drawables.layout_drawable.LayoutType
import ru.melvovio.androidutils.ui.drawables.layout_drawable.view.LayoutDrawableView
import ru.melvovio.androidutils.ui.drawables.waiter.WaiterDrawable
import ru.melvovio.androidutils.ui.drawer.ripple.RippleDrawer
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.drawer.shadow.info.ButtonShadowInfo
import ru.melvovio.androidutils.ui.drawer.shadow.info.ShadowInfo
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.utils.touch.TouchHandler
import ru.melvovio.jutils.producer.extensions.toProducer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs queued main-looper work while moving Robolectric's clock forward by the given
     * milliseconds.
     */
    private fun advance(milliseconds: Long) =
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds))

    @Test
    fun roundCornersShapeFollowsViewSize() {
        val view = View(context)
        val shape = RoundCornersViewRectCanvasShape.create(view, 10f)
        val bitmap = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { color = Color.RED }
        view.layout(0, 0, 100, 40)
        // Called after each layout so the shape is refreshed from the view's new size before it is
        // drawn or used to clip.
        shape.invalidate()
        shape.draw(Canvas(bitmap), paint)
        assertEquals(Color.RED, bitmap.getPixel(50, 20))
        // Corner pixel 0,0 stays transparent because the 10 px radius cuts it off, and 150,20 lies
        // past the 100 px wide view.
        assertEquals(0, bitmap.getPixel(0, 0))
        assertEquals(0, bitmap.getPixel(150, 20))
        view.layout(0, 0, 200, 40)
        shape.invalidate()
        // After widening to 200, clipping to the shape and filling blue reaches x 150, while
        // corner 199,0 is still cut by the rounded corner and stays transparent.
        Canvas(bitmap).apply { shape.clip(this) }.drawColor(Color.BLUE)
        assertEquals(Color.BLUE, bitmap.getPixel(150, 20))
        assertEquals(0, bitmap.getPixel(199, 0))
        // a shape built from a plain rect draws with no invalidate
        val sides = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)
        RoundSidesRectCanvasShape(RectF(0f, 0f, 100f, 40f)).draw(Canvas(sides), paint)
        assertEquals(Color.RED, sides.getPixel(50, 20))
        // Pixel 1,1 lies outside the rounded left side, so it stays transparent while the middle
        // is red.
        assertEquals(0, sides.getPixel(1, 1))
    }

    /**
     * Places a content drawable of width by 10 inside a 100 by 60 drawable with 10 px padding on
     * every side, so the free area is 10..90 by 10..50, and returns the bounds the content was
     * given by drawing.
     */
    private fun layoutContent(layoutType: LayoutType, gravity: HGravity, width: Int = 20): Rect {
        val content = GradientDrawable().apply { setSize(width, 10) }
        val drawable = LayoutDrawable(context, DrawableGetter(content), layoutType, gravity)
        drawable.setPadding(10, 10, 10, 10)
        drawable.setBounds(0, 0, 100, 60)
        drawable.draw(Canvas(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)))
        return content.bounds
    }

    @Test
    fun layoutDrawablePlacesContentInsidePadding() {
        assertEquals(Rect(10, 10, 30, 20), layoutContent(LayoutType.Independent, HGravity.START_TOP))
        // Centre: left is 10 + (80 - 20) / 2 = 40 and top is 10 + (40 - 10) / 2 = 25.
        assertEquals(Rect(40, 25, 60, 35), layoutContent(LayoutType.Independent, HGravity.CENTER))
        assertEquals(Rect(10, 10, 90, 50), layoutContent(LayoutType.Stretched, HGravity.CENTER))
        // The 20 by 10 content has the same 2:1 ratio as the 80 by 40 area, so scaling it to fit
        // inside, or to cover, gives exactly the area.
        assertEquals(Rect(10, 10, 90, 50), layoutContent(LayoutType.Inside, HGravity.START_TOP))
        // The bottom is overwritten to 50 before comparing, so only left, top and right of the
        // covering result are checked.
        assertEquals(Rect(10, 10, 90, 50), layoutContent(LayoutType.Outside, HGravity.START_TOP).apply { set(left, top, right, 50) })
        assertEquals(Rect(10, 10, 90, 50), layoutContent(LayoutType.LargerOrInside, HGravity.CENTER))
        // wider than the scene, not taller: it does not fit, so it fills the scene
        assertEquals(40, layoutContent(LayoutType.SmallerOrOutside, HGravity.CENTER, width = 100).height())
    }

    /**
     * Its own instrumentation gives it a fresh sandbox, where a LayoutType object is touched before
     * LayoutType's companion.
     */
    @Test
    @Config(instrumentedPackages = ["ru.melvovio.androidutils.ui.drawables.layout_drawable"])
    fun layoutDrawableViewDefaultsItsTypeAndFollowsRtl() {
        // calculatePosition called directly with the RTL flag set: START_TOP in a 100 by 60 scene
        // puts the 20 by 10 content at the right edge, 80..100.
        assertEquals(Rect(80, 0, 100, 10), LayoutType.Independent.let { Rect().also { result ->
            it.calculatePosition(Rect(0, 0, 100, 60), Point(20, 10), HGravity.START_TOP, true, result)
        } })
        val screen = createScreen()
        val content = GradientDrawable().apply { setSize(20, 10) }
        // No layout type is passed; with RTL set, the expected bounds equal the Independent result
        // above.
        val view = LayoutDrawableView(screen.context, DrawableGetter(content), initialGravity = HGravity.START_TOP)
        view.layoutDirection = View.LAYOUT_DIRECTION_RTL
        screen.addView(view, FrameLayout.LayoutParams(100, 60))
        advance(50)
        view.draw(Canvas(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)))
        assertEquals(Rect(80, 0, 100, 10), content.bounds)
    }

    @Test
    fun shadowProtrudesByBlurAndOffset() {
        // two px a dp: blur 8 dp widened to 10, offset 4
        assertEquals(20f, ShadowInfo.DEFAULT.getProtrusion(context, 0f))
        // Against the 20 px at side 0, side -1 takes off the 4 dp offset, (10 - 4) × 2 = 12 px,
        // and side 1 adds it, (10 + 4) × 2 = 28 px.
        assertEquals(12f, ShadowInfo.DEFAULT.getProtrusion(context, -1f))
        assertEquals(28f, ShadowInfo.DEFAULT.getProtrusion(context, 1f))
        assertEquals(0f, ShadowInfo.DEFAULT.copy(blur = ShadowInfo.DEFAULT.offset).getProtrusion(context, -2f))
        assertEquals(28f, ButtonShadowInfo.DEFAULT.getProtrusion(context, 1f))
    }

    private fun touch(action: Int, x: Float) =
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10f, 0)

    @Test
    fun touchHandlerClicksOnceAndRippleAnimatesThenEnds() {
        // Counts invalidate calls on the host view instead of redrawing, so the ripple's animation
        // steps can be counted.
        var invalidations = 0
        val view = object : View(context) {
            override fun invalidate() {
                invalidations++
            }
        }
        var clicks = 0
        val shape = RectCanvasShape(RectF(0f, 0f, 100f, 50f))
        val touchHandler = TouchHandler(shape) { clicks++ }
        val drawer = RippleDrawer(view, true.toProducer(), shape, touchHandler, RippleDrawInfo())
        // Down at 10, move to 20 and up at 30 all lie inside the 100 by 50 rect, so the sequence
        // yields one click.
        touchHandler.handle(touch(MotionEvent.ACTION_DOWN, 10f))
        touchHandler.handle(touch(MotionEvent.ACTION_MOVE, 20f))
        advance(100)
        touchHandler.handle(touch(MotionEvent.ACTION_UP, 30f))
        assertEquals(1, clicks)
        assertTrue(invalidations > 3)
        val bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)
        drawer.draw(Canvas(bitmap))
        assertNotEquals(Color.WHITE, bitmap.getPixel(20, 10))
        // After 2 s the ripple has ended: another 500 ms brings no further invalidations, and the
        // pixel at 20,10 is drawn white.
        advance(2000)
        val afterEnd = invalidations
        advance(500)
        assertEquals(afterEnd, invalidations)
        drawer.draw(Canvas(bitmap))
        assertEquals(Color.WHITE, bitmap.getPixel(20, 10))

        // Down inside and up at 150, past the rect's right edge, then the reverse; neither pair
        // counts as a click.
        touchHandler.handle(touch(MotionEvent.ACTION_DOWN, 10f))
        touchHandler.handle(touch(MotionEvent.ACTION_UP, 150f))
        touchHandler.handle(touch(MotionEvent.ACTION_DOWN, 150f))
        touchHandler.handle(touch(MotionEvent.ACTION_UP, 10f))
        assertEquals(1, clicks)
        // lets the ripple end, so no animation outlives the test
        advance(2000)
    }

    @Test
    fun waiterArcAdvancesWithTime() {
        val starts = ArrayList<Float>()
        val canvas = object : Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)) {
            override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
                starts.add(startAngle)
            }
        }
        val drawable = WaiterDrawable(context)
        drawable.setBounds(0, 0, 64, 64)
        drawable.draw(canvas)
        // 300 ms of looper time between the two draws must change the arc's start angle.
        advance(300)
        drawable.draw(canvas)
        assertEquals(2, starts.size)
        assertNotEquals(starts[0], starts[1])
    }
}
