package ru.melvovio.androidutils.utils

import android.content.Context

/**
 * Holds the application context; the application sets it at start-up.
 */
object ContextConnector {

    /**
     * Reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

}
