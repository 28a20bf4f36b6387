/*
 * Maps each Side to the preset that pins that edge and centers on the other axis.
 */
@file:JvmName("HGravityKt")

package ru.melvovio.androidutils.ui.utils.h_gravity

import ru.melvovio.androidutils.ui.utils.Side

fun Side.toHGravity() = when (this) {
    Side.START -> HGravity.START_CENTER_VERTICAL
    Side.TOP -> HGravity.TOP_CENTER_HORIZONTAL
    Side.END -> HGravity.END_CENTER_VERTICAL
    Side.BOTTOM -> HGravity.BOTTOM_CENTER_HORIZONTAL
}
