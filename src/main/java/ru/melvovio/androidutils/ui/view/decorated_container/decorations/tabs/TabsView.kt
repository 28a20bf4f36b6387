package ru.melvovio.androidutils.ui.view.decorated_container.decorations.tabs

import android.content.Context
import android.widget.LinearLayout
import ru.melvovio.androidutils.animations.smooth
import ru.melvovio.androidutils.ui.view.utils.createIsVisibleToUserProducer
import ru.melvovio.jutils.producer.ActualProducerSimple
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.extensions.observeWhen

/**
 * A horizontal tab strip over items. initialPosition must be a valid index into items, because
 * currentItemProducer looks the item up with items[it]. An empty list or an out-of-range position
 * throws IndexOutOfBoundsException when that value is read. The smoothed position is only observed
 * while the view is visible to the user.
 */
class TabsView<T>(
        context: Context,
        private val items: List<T>,
        initialPosition: Int = 0,
        info: TabsViewInfo = TabsViewInfo()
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

    init {
        items.forEach { item ->

        }
    }

}
