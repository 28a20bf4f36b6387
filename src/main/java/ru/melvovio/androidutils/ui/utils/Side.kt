/*
 * Layout sides, where START and END follow the text direction.
 */
package ru.melvovio.androidutils.ui.utils

enum class Side {

    START, TOP, END, BOTTOM;

    val horizontal: Boolean
        get() = this == START || this == END

    val opposite: Side
        get() = when (this) {
            START -> END
            TOP -> BOTTOM
            END -> START
            BOTTOM -> TOP
        }

}
