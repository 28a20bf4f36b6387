/*
 * Treats a null orientation value as centered, matching calcChildBegin's default.
 */
@file:JvmName("HGravityOrientationValueKt")

package ru.melvovio.androidutils.ui.utils.h_gravity

fun HGravityOrientationValue?.isCenter() = this == null
        || this == HGravityOrientationValue.CENTER
