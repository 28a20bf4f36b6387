/*
 * A page shows a view, holds a savable state, and handles going back.
 */
package ru.melvovio.androidutils.ui.view.pager

import android.view.View
import ru.melvovio.androidutils.go_back_handler.GoBackHandler
import ru.melvovio.androidutils.utils.savable.Savable

interface Page<S : Savable> : GoBackHandler {

    val view: View

    var state: S

}
