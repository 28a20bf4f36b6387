package ru.melvovio.androidutils.ui.utils

import ru.melvovio.jutils.producer.Producer

/**
 * The app-wide UI scale; listeners get the new factor when it changes.
 */
object ScaleManager : Producer<Float>() {

    var scaleFactor = 1f
        set(value) {
            // Setting the same value emits nothing.
            if (field == value) return
            field = value
            call(value)
        }

}
