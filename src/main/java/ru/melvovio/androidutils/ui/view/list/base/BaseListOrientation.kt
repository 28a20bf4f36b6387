/*
 * Pairs a list axis with a reverse-layout flag and builds a LinearLayoutManager from the pair.
 * Inverse is passed as reverseLayout, so the INVERSE values lay items out from the far end.
 */
package ru.melvovio.androidutils.ui.view.list.base

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

enum class BaseListOrientation(
        val vertical: Boolean,
        val inverse: Boolean
) {

    HORIZONTAL(vertical = false, inverse = false),
    VERTICAL(vertical = true, inverse = false),
    HORIZONTAL_INVERSE(vertical = false, inverse = true),
    VERTICAL_INVERSE(vertical = true, inverse = true),
    ;

    fun createLayoutManager(context: Context): LinearLayoutManager =
            LinearLayoutManager(
                    context,
                    if (vertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
                    inverse
            )

}
