/*
 * Adds a child only when it is non-null, and runs an action over a ViewGroup's children by index.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.view.View
import android.view.ViewGroup

fun ViewGroup.addViewIfNotNull(view: View?) = view
        ?.let { addView(it) }

/**
 * All children are collected into a list before the action runs, so the action sees the children
 * present when the call began.
 */
fun ViewGroup.forEachChildren(action: (child: View) -> Unit) = (0 until childCount)
        .map(::getChildAt)
        .forEach(action)

fun ViewGroup.forEachChildrenIndexed(action: (index: Int, child: View) -> Unit) = (0 until childCount)
        .map(::getChildAt)
        .forEachIndexed(action)
