package ru.melvovio.androidutils.ui.view.decorated_container.decorations.tabs

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.LinearLayout
import kotlin.math.abs
import ru.melvovio.androidutils.animations.smooth
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.ui.drawables.layout_drawable.LayoutType
import ru.melvovio.androidutils.ui.drawables.layout_drawable.view.LayoutDrawableView
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.clickable.ClickableLinearLayout
import ru.melvovio.androidutils.ui.view.label.Label
import ru.melvovio.androidutils.ui.view.label.LabelInfo
import ru.melvovio.androidutils.ui.view.utils.apply.addChild
import ru.melvovio.androidutils.ui.view.utils.apply.applyCenterGravity
import ru.melvovio.androidutils.ui.view.utils.apply.applyVerticalOrientation
import ru.melvovio.androidutils.ui.view.utils.apply.layout_params.applyLinearParams
import ru.melvovio.androidutils.ui.view.utils.createIsVisibleToUserProducer
import ru.melvovio.jutils.producer.ActualProducerSimple
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.extensions.observeWhen

/**
 * A horizontal tab strip over items: one clickable tab per item, with its icon over its title,
 * sharing the strip's width; a tap selects the tab. initialPosition must be a valid index into
 * items, because currentItemProducer looks the item up with items[it]. An empty list or an
 * out-of-range position throws IndexOutOfBoundsException when that value is read. The smoothed
 * position is only observed while the view is visible to the user; each tab takes the active
 * colour and title size as it nears that position.
 */
class TabsView<T : TabsViewItem>(
        context: Context,
        private val items: List<T>,
        initialPosition: Int = 0,
        private val info: TabsViewInfo = TabsViewInfo()
) : LinearLayout(context) {

    /**
     * Смещение в целочисленных позициях
     */
    private val currentPosition = ActualProducerSimple(initialPosition)

    /**
     * Текущий выбранный элемент
     */
    val currentItemProducer: Producer<T> = currentPosition.map { items[it] }

    /**
     * Продьюсер, показывающий, находится ли view в текущий момент в центре внимания пользователя
     */
    private val isVisibleToUserProducer = createIsVisibleToUserProducer()

    /**
     * Текущее смещение (с учетом анимации)
     */
    private val currentPositionSmoothed = currentPosition
            .map { it.toFloat() }
            .smooth(info.animatingTime)
            .observeWhen(isVisibleToUserProducer)

    private inner class Tab(index: Int, item: T) : ClickableLinearLayout(
            context = context,
            onClick = { currentPosition.updateValue(index) },
            rippleDrawInfo = info.rippleDrawInfo
    ) {

        val icon = LayoutDrawableView(context, item.icon, LayoutType.Inside)

        val title = Label(context, item.title, LabelInfo(textGravity = HGravity.CENTER, linesCount = 1))

        init {
            applyVerticalOrientation()
            applyCenterGravity()
            val iconSize = info.iconSize.getPxInt(context)
            addChild(icon) { layoutParams = LayoutParams(iconSize, iconSize) }
            addChild(title)
        }

        /**
         * activeness goes from 0 (inactiveInfo) to 1 (activeInfo).
         */
        fun applyActiveness(activeness: Float) {
            val color = info.inactiveInfo.color.mapInterThisAndOther(info.activeInfo.color, activeness).get(context)
            val inactiveTextSize = info.inactiveInfo.titleTextSize.getPx(context)
            val textSize = inactiveTextSize + (info.activeInfo.titleTextSize.getPx(context) - inactiveTextSize) * activeness
            icon.layoutDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            title.labelInfo = title.labelInfo.copy(colorRes = ColorGetter.byColor(color), textSizeDP = DpPxGetter.px(textSize))
        }

    }

    private val tabs = items.mapIndexed { index, item -> Tab(index, item) }

    private fun applyPosition(position: Float) = tabs.forEachIndexed { index, tab ->
        tab.applyActiveness((1f - abs(position - index)).coerceIn(0f, 1f))
    }

    init {
        tabs.forEach { tab ->
            addChild(tab) { applyLinearParams { setStretchedWidth(); height = info.preferredHeight } }
        }
        applyPosition(initialPosition.toFloat())
        currentPositionSmoothed.attach(::applyPosition)
    }

}
