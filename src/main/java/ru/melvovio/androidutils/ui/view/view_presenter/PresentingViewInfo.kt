package ru.melvovio.androidutils.ui.view.view_presenter

import android.view.View
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity

/**
 * A view for a PresenterView to show (none for null), and how.
 */
data class PresentingViewInfo(
        val view: View?,
        val properties: PresentingViewProperties = PresentingViewProperties()
) {

    companion object {

        /**
         * No view and default properties. The presenter starts from it, and presenting it after a
         * view makes that view leave.
         */
        val EMPTY = PresentingViewInfo(null)

    }

}

/**
 * The view is placed by gravity, comes in from visibleContentHorizontalSide and leaves toward
 * invisibleContentHorizontalSide.
 */
data class PresentingViewProperties(
        val gravity: HGravity = HGravity.CENTER,
        val visibleContentHorizontalSide: Side = Side.END,
        val invisibleContentHorizontalSide: Side = Side.START
)
