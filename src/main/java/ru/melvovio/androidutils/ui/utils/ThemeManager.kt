package ru.melvovio.androidutils.ui.utils

import ru.melvovio.jutils.producer.Producer

/**
 * Theme code used when no other theme code has been chosen.
 */
private const val DEFAULT_THEME_CODE = 0

/**
 * The app's theme code; listeners get the new code when it changes.
 */
object ThemeManager : Producer<Int>() {

    var themeCode = DEFAULT_THEME_CODE
        set(value) {
            if (field == value) return
            field = value
            call(value)
        }

}
