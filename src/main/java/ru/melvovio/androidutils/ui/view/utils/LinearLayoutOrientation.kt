/*
 * Maps LinearLayout's orientation constants onto a typed enum, and sets orientation through it;
 * setHorizontal and setVertical both delegate to updateOrientation.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.widget.LinearLayout

enum class LinearLayoutOrientation(val id: Int) {
    HORIZONTAL(LinearLayout.HORIZONTAL),
    VERTICAL(LinearLayout.VERTICAL)
}

fun LinearLayout.updateOrientation(orientation: LinearLayoutOrientation) {
    this.orientation = orientation.id
}

fun LinearLayout.setHorizontal() {
    updateOrientation(LinearLayoutOrientation.HORIZONTAL)
}

fun LinearLayout.setVertical() {
    updateOrientation(LinearLayoutOrientation.VERTICAL)
}
