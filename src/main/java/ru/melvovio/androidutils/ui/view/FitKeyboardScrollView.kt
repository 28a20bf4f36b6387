/*
 * Wraps one view in a scroll view that keeps only the bottom window inset, so the content can
 * scroll clear of the keyboard.
 */
package ru.melvovio.androidutils.ui.view

import android.support.v4.view.ViewCompat
import android.support.v4.view.WindowInsetsCompat
import android.view.View
import android.widget.ScrollView

class FitKeyboardScrollView(
        content: View
) : ScrollView(content.context) {

    init {
        // Lets the default inset handling in the listener turn the kept inset into bottom padding.
        fitsSystemWindows = true
        isFillViewport = true
        addView(content)
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            // Keep only the bottom inset so the content stays above the keyboard
            val consumed = insets.replaceSystemWindowInsets(
                    0,
                    0,
                    0,
                    insets.systemWindowInsetBottom
            )
            ViewCompat.onApplyWindowInsets(v, consumed)
            consumed
        }
    }

}
