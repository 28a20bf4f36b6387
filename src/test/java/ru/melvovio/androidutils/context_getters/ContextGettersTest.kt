/*
 * Checks the context getters against the Robolectric application context. Colour, drawable and
 * string values are computed once and recomputed after ThemeManager.themeCode changes. dp/px
 * conversion is checked against density and ScaleManager.scaleFactor.
 */
package ru.melvovio.androidutils.context_getters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melvovio.androidutils.context_getters.dp_px.dp16
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter as ScaledDpPxGetter
import ru.melvovio.androidutils.ui.font_type.FontTypeGetter
import ru.melvovio.androidutils.ui.font_type.createPaint
import ru.melvovio.androidutils.ui.utils.ScaleManager
import ru.melvovio.androidutils.ui.utils.ThemeManager

@RunWith(RobolectricTestRunner::class)
class ContextGettersTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesAreCachedAndRecomputedOnThemeChange() {
        var reads = 0
        // reads counts how many times the lambda runs, which shows whether values are cached.
        val color = ColorGetter { reads++; Color.RED }
        val drawable = DrawableGetter.color(color)
        val string = StringGetter("abc").toUpperCase() + 1
        assertEquals(Color.RED, color[context])
        assertEquals(Color.RED, color[context])
        assertEquals(1, reads)
        val firstDrawable = drawable.get(context)
        assertEquals(Color.RED, (firstDrawable as ColorDrawable).color)
        assertSame(firstDrawable, drawable.get(context))
        assertEquals("ABC1", string.get(context))
        // Changing themeCode invalidates the cache: the next read runs the lambda again and builds
        // a new drawable.
        ThemeManager.themeCode += 1
        assertEquals(Color.RED, color[context])
        assertEquals(2, reads)
        assert(drawable.get(context) !== firstDrawable)
        // An alpha of 128/255 on red gives alpha 128 with the colour channels unchanged.
        assertEquals(Color.argb(128, 255, 0, 0), color.mapWithAlpha(128 / 255f)[context])
        assertEquals(Typeface.MONOSPACE, FontTypeGetter.MONOSPACE.createPaint(context).typeface)
    }

    @Test
    fun dpPxConversionFollowsDensityAndScale() {
        // xhdpi: 320 dpi, two px a dp
        assertEquals(32f, dp16.getPx(context))
        // At two px per dp, 20 px is 10 dp.
        assertEquals(10f, ScaledDpPxGetter.px(20).getDp(context))
        // 16 dp + 8 dp = 24 dp, which is 48 px.
        assertEquals(48, (dp16 + ScaledDpPxGetter.dp(8)).getPxInt(context))
        assertEquals(32f, dp(16).getPx(context))
        assertEquals(5f, (px(20) / 2).getDp(context))
        // Mixed units add in pixels: 10 dp gives 20 px, plus 10 px gives 30.
        assertEquals(30, (dp(10) + px(10)).getPxInt(context))
        val scaled = ScaledDpPxGetter.dp(10)
        val older = dp(10)
        assertEquals(20f, scaled.getPx(context))
        assertEquals(20f, older.getPx(context))
        // finally restores the scale factor, so other tests see 1 even if an assertion fails.
        try {
            ScaleManager.scaleFactor = 2f
            // Scale factor 2 doubles the result: 10 dp becomes 40 px for both getter kinds.
            assertEquals(40f, scaled.getPx(context))
            assertEquals(40f, older.getPx(context))
        } finally {
            ScaleManager.scaleFactor = 1f
        }
        assertEquals(20f, scaled.getPx(context))
    }
}
