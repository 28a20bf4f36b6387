/*
 * Extension that wraps a fixed String in a StringGetter that returns it for every context.
 */
@file:JvmName("StringGetterKt")

package ru.melvovio.androidutils.context_getters

fun String.toGetter() = StringGetter(this)
