/*
 * Gives View one-call shortcuts for placing its foreground. Every function passes one named
 * gravity constant to the platform View.setForegroundGravity and returns that call's Unit result.
 * They share no state, so they can be called in any order.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.view.View

fun View.setCenterForegroundGravity() =
        setForegroundGravity(CENTER_GRAVITY)

fun View.setLeftTopForegroundGravity() =
        setForegroundGravity(LEFT_TOP_GRAVITY)

fun View.setRightTopForegroundGravity() =
        setForegroundGravity(RIGHT_TOP_GRAVITY)

fun View.setRightBottomForegroundGravity() =
        setForegroundGravity(RIGHT_BOTTOM_GRAVITY)

fun View.setLeftBottomForegroundGravity() =
        setForegroundGravity(LEFT_BOTTOM_GRAVITY)

fun View.setStartTopForegroundGravity() =
        setForegroundGravity(START_TOP_GRAVITY)

fun View.setEndTopForegroundGravity() =
        setForegroundGravity(END_TOP_GRAVITY)

fun View.setEndBottomForegroundGravity() =
        setForegroundGravity(END_BOTTOM_GRAVITY)

/**
 * Two of these in a row do not combine: the second call overwrites the first. A mixed placement
 * needs a direct setForegroundGravity call with OR-ed flags.
 */
fun View.setStartBottomForegroundGravity() =
        setForegroundGravity(START_BOTTOM_GRAVITY)

fun View.setLeftCenterVerticalForegroundGravity() =
        setForegroundGravity(LEFT_CENTER_VERTICAL_GRAVITY)

fun View.setRightCenterVerticalForegroundGravity() =
        setForegroundGravity(RIGHT_CENTER_VERTICAL_GRAVITY)

fun View.setTopCenterHorizontalForegroundGravity() =
        setForegroundGravity(TOP_CENTER_HORIZONTAL_GRAVITY)

fun View.setBottomCenterHorizontalForegroundGravity() =
        setForegroundGravity(BOTTOM_CENTER_HORIZONTAL_GRAVITY)

fun View.setStartCenterVerticalForegroundGravity() =
        setForegroundGravity(START_CENTER_VERTICAL_GRAVITY)

fun View.setEndCenterVerticalForegroundGravity() =
        setForegroundGravity(END_CENTER_VERTICAL_GRAVITY)
