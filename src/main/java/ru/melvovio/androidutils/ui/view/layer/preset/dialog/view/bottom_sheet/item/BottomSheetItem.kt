/*
 * A clickable label row for a bottom sheet, styled from BottomSheetItemInfo, with horizontal
 * padding applied once in init. onMeasure works out a width from the parent's spec and a height
 * whose fallback is info.height in pixels. It then passes both to ClickableLabel as exact specs,
 * so the label does not choose its own size.
 */
package ru.melvovio.androidutils.ui.view.layer.preset.dialog.view.bottom_sheet.item

import android.annotation.SuppressLint
import android.content.Context

import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.ui.view.clickable.ClickableLabel
import ru.melvovio.androidutils.ui.view.utils.getDefaultMeasurement
import ru.melvovio.androidutils.ui.view.utils.getMaxMeasurement
import ru.melvovio.androidutils.ui.view.utils.makeExactlyMeasureSpec
import ru.melvovio.androidutils.ui.view.utils.apply.applyHorizontalPadding

@SuppressLint("ViewConstructor")
class BottomSheetItem(
        context: Context,
        text: StringGetter,
        onClick: () -> Unit,
        private val info: BottomSheetItemInfo = BottomSheetItemInfo.DEFAULT
) : ClickableLabel(
        context = context,
        text = text,
        onClick = onClick,
        labelInfo = info.labelInfo,
        rippleDrawInfo = info.rippleDrawInfo
) {

    init {
        applyHorizontalPadding(info.paddingHorizontal)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getMaxMeasurement(widthMeasureSpec, 0)
        val height = getDefaultMeasurement(heightMeasureSpec, info.height.getPxInt(context))
        // Both specs are exact, so the label must lay itself out inside precisely this box.
        super.onMeasure(makeExactlyMeasureSpec(width), makeExactlyMeasureSpec(height))
    }

}
