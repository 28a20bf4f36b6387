/*
 * Extension that turns an ARGB Int into a constant ColorGetter via byColor.
 */
@file:JvmName("ColorGetterKt")

package ru.melvovio.androidutils.context_getters

fun Int.toColorGetter(): ColorGetter = ColorGetter.byColor(this)
