/*
 * Maps LinearLayout's orientation constants to an enum and adds chainable extensions that set a
 * layout's orientation and return that same layout as its own subtype.
 */
package ru.melvovio.androidutils.ui.view.utils.apply

import android.widget.LinearLayout

/**
 * id holds the framework constant that is written straight into LinearLayout.orientation.
 */
enum class LinearLayoutOrientation(
    val id: Int
) {

    HORIZONTAL(
        id = LinearLayout.HORIZONTAL
    ),

    VERTICAL(
        id = LinearLayout.VERTICAL
    )

}


fun <L : LinearLayout> L.applyOrientation(
    orientation: LinearLayoutOrientation
) = apply {
    this.orientation = orientation.id
}

fun <L : LinearLayout> L.applyHorizontalOrientation() = applyOrientation(
    orientation = LinearLayoutOrientation.HORIZONTAL
)

fun <L : LinearLayout> L.applyVerticalOrientation() = applyOrientation(
    orientation = LinearLayoutOrientation.VERTICAL
)
