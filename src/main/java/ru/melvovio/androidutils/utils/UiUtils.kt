package ru.melvovio.androidutils.utils

import android.os.Handler
import android.os.Looper

private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs action now when on the main thread, else posts it there.
 */
fun runUi(action: () -> Unit) {
    // Running inline keeps order with the caller; a posted action runs only after the current
    // message.
    if (Looper.myLooper() == Looper.getMainLooper()) action() else uiHandler.post(action)
}
