package ru.melvovio.androidutils.ui.view.base_list

import android.view.View

/**
 * view must be one instance for the wrapper's life, since the holder keeps it and setContent
 * updates it.
 */
interface BaseListViewWrapper<T> {

    val view: View

    fun setContent(content: T)

}
