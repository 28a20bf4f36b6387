/*
 * Defines a layer, which supplies a view and optional state hooks. By default a layer is opaque,
 * emerges from the END side, allows whisk and declines go-back.
 */
package ru.melvovio.androidutils.ui.view.layer_old

import android.view.View
import ru.melvovio.androidutils.go_back_handler.GoBackHandler
import ru.melvovio.androidutils.ui.utils.Side

interface LayerOld: GoBackHandler {

    fun onStateFilled() {}

    fun actualizeState() {}

    val view: View

    val isTransparent: Boolean
        get() = false

    val emergenceSide: Side
        get() = Side.END

    val isWhiskAvailable: Boolean
        get() = true

    override fun handleGoBack(): Boolean = false

}
