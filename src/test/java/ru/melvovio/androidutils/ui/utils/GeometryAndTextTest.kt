/*
 * Checks placement by HGravity and word wrapping and ellipsizing in TextUtils. It also checks two
 * Canvas drawing extensions, against native bitmaps or recorded drawText calls.
 */
package ru.melvovio.androidutils.ui.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.melvovio.androidutils.ui.utils.drawing.drawInRect
import ru.melvovio.androidutils.ui.utils.drawing.drawText
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GeometryAndTextTest {

    @Test
    fun hGravityPlacesChildForStartCenterEndInLtrAndRtl() {
        val parent = RectF(0f, 0f, 100f, 50f)
        val size = PointF(20f, 10f)
        assertEquals(RectF(0f, 0f, 20f, 10f), HGravity.START_TOP.apply(size, parent, false))
        // With the RTL flag the start side is the right, so the 20 wide child moves to 80..100;
        // END_BOTTOM mirrors the same way to 0..20.
        assertEquals(RectF(80f, 0f, 100f, 10f), HGravity.START_TOP.apply(size, parent, true))
        // Centre: (100 - 20) / 2 = 40 across and (50 - 10) / 2 = 20 down, unaffected by direction.
        assertEquals(RectF(40f, 20f, 60f, 30f), HGravity.CENTER.apply(size, parent, true))
        assertEquals(RectF(80f, 40f, 100f, 50f), HGravity.END_BOTTOM.apply(size, parent, false))
        assertEquals(RectF(0f, 40f, 20f, 50f), HGravity.END_BOTTOM.apply(size, parent, true))
    }

    @Test
    fun textIsWrappedAndEllipsized() {
        // Each character is one unit wide, so a line's width equals its length including spaces.
        val width: (String) -> Float = { it.length.toFloat() }
        assertEquals(listOf("aaa bb", "cccc") to true, TextUtils.inscribeTextToRect("aaa bb cccc", 3, 6f, width))
        // the space before "bb" counts: "aaa bb" is 6 wide
        assertEquals(listOf("aaa", "bb") to true, TextUtils.inscribeTextToRect("aaa bb", 2, 5f, width))
        // Without the flag the second line keeps whole words, ccccc, and drops dd; with the flag
        // and a 5.5 limit, aaa bb (6) no longer fits and the last line ends with the ellipsis.
        assertEquals(listOf("aaa bb", "ccccc"), TextUtils.inscribeTextToRectAndEllipsize("aaa bb ccccc dd", 2, 6f, width, false))
        assertEquals(listOf("aaa", "bb…"), TextUtils.inscribeTextToRectAndEllipsize("aaa bb ccccc dd", 2, 5.5f, width, true))
    }

    @Test
    fun drawInRectDrawsFromTheRectsTopLeft() {
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { color = Color.RED }
        // The block receives the rect's size, 20 by 20, and draws from 0,0, so red lands in 10..29
        // and 5,5 stays transparent.
        Canvas(bitmap).drawInRect(RectF(10f, 10f, 30f, 30f)) { size ->
            drawRect(0f, 0f, size.x, size.y, paint)
        }
        assertEquals(Color.RED, bitmap.getPixel(15, 15))
        assertEquals(Color.RED, bitmap.getPixel(29, 29))
        assertEquals(0, bitmap.getPixel(5, 5))
    }

    @Test
    fun drawTextKeepsDescentInsideTheBox() {
        val paint = Paint().apply { textSize = 20f }
        var baseline = 0f
        val canvas = object : Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                baseline = y
            }
        }
        canvas.drawText("gy", RectF(0f, 0f, 100f, 100f), HGravity.START_TOP, paint)
        // A baseline of minus the ascent puts the tallest glyphs' tops at the box top.
        assertEquals(-paint.fontMetrics.ascent, baseline, 0.01f)
    }
}
