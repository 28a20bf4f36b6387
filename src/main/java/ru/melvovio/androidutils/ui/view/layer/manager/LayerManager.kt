/*
 * Hosts a stack of layers drawn over the main content, and animates each push and pop through show
 * and hide transitions. showLayer wraps the layer, then either pushes it onto an empty stack
 * directly or starts a ShowLayerTransaction. goBack polls the top layer and starts a
 * HideLayerTransaction. onTransactionFinished drops each finished transition and pushes layers
 * that were shown. While a transition is active and the view is visible to the user,
 * AnimationMetronome drives requestLayout; theme and scale changes invalidate every layer, also
 * only while visible.
 */
package ru.melvovio.androidutils.ui.view.layer.manager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.ViewGroup
import java.util.concurrent.CopyOnWriteArrayList
import ru.melvovio.androidutils.animations.AnimationMetronome
import ru.melvovio.androidutils.ui.utils.ScaleManager
import ru.melvovio.androidutils.ui.utils.ThemeManager
import ru.melvovio.androidutils.ui.utils.types_utils.ColorUtils
import ru.melvovio.androidutils.ui.view.layer.layer.Layer
import ru.melvovio.androidutils.ui.view.layer.layer.LayerWrapper
import ru.melvovio.androidutils.ui.view.layer.transaction.BaseLayerTransaction
import ru.melvovio.androidutils.ui.view.layer.transaction.HideLayerTransaction
import ru.melvovio.androidutils.ui.view.layer.transaction.ShowLayerTransaction
import ru.melvovio.androidutils.ui.view.layer.transaction.TransactionInfo
import ru.melvovio.androidutils.ui.view.utils.createIsVisibleToUserProducer
import ru.melvovio.androidutils.ui.view.utils.forEachChildren
import ru.melvovio.androidutils.ui.view.utils.horizontalPaddingSum
import ru.melvovio.androidutils.ui.view.utils.getMaxMeasurement
import ru.melvovio.androidutils.ui.view.utils.verticalPaddingSum
import ru.melvovio.androidutils.ui.view.utils.isLTR
import ru.melvovio.androidutils.ui.view.utils.makeExactlyMeasureSpec
import ru.melvovio.androidutils.ui.view.utils.requestLayout
import ru.melvovio.jutils.producer.detacher.ProducerDetachers
import ru.melvovio.jutils.producer.extensions.observeWhen

/**
 * View класс, позволяющий управлять иерархией слоёв над основным содержимым
 * Например - для управления слоями с меню, диалоговыми окнами и т.п.
 */
@SuppressLint("ViewConstructor")
class LayerManager(
    context: Context,
    transactionInfo: TransactionInfo = TransactionInfo.DEFAULT
) : ViewGroup(context),
    LayerViewContainer,
    LayerManagerConnector {

    /**
     * Стек слоёв, уже добавленных к этому менеджеру
     */
    private val stack = LayersStack()

    /**
     * Список текущих анимируемых переходов
     */
    private val transactions = CopyOnWriteArrayList<BaseLayerTransaction>()

    /**
     * Set from isVisibleToUserProducer; together with a non-empty transactions list it decides
     * whether the metronome subscription is held.
     */
    private var isVisibleToUser = false

    private fun setVisibleToUser(value: Boolean) {
        isVisibleToUser = value
        updateIsAnimating()
    }

    /**
     * Подписки для принудительной перерисовки view во время анимации
     */
    private val animatingDetachers = ProducerDetachers()

    /**
     * Флаг анимирования
     */
    private var animating = false

    /**
     * Acts only when the flag actually changes, so a repeated true cannot attach a second
     * metronome subscription, and false detaches everything at once.
     */
    private fun setAnimating(value: Boolean) = synchronized(this) {
        if (animating != value) {
            animating = value
            if (animating) {
                AnimationMetronome.attach(animatingDetachers, this::requestLayout)
            } else {
                animatingDetachers.detachAllAndClear()
            }
        }
    }

    /**
     * Перегруженный метод отрисовки, позволяющий рисовать слои под анимацию
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Settled stack layers are drawn first and transitions after, so a layer that is appearing
        // or disappearing stays above them with its own shading.
        stack.forEachVisibleLayer { drawLayer(canvas, it) }
        // Transitions always get shading scaled by their visibility; the copy-on-write list lets
        // onTransactionFinished remove an entry without disturbing this iteration.
        transactions.forEach { drawLayer(canvas, it.layerWrapper, it.visibility, true) }
    }

    /**
     * Максимальная непрозрачность затемнения
     */
    private val shadingColorMaxAlpha =
            ColorUtils.extractAlpha(transactionInfo.shadingColor.get(context))

    /**
     * Кисть для рисования затемнения
     */
    private val shadingPaint = Paint().apply {
        // Alpha is stripped here and set again for each layer in drawLayer from
        // shadingColorMaxAlpha.
        color = ColorUtils.removeAlpha(transactionInfo.shadingColor.get(context))
    }

    override val defaultTransactionInfo: TransactionInfo = transactionInfo

    /**
     * Область затемнения внутри отступов этого менеджера
     */
    private val shadingRect = Rect()

    /**
     * Рисует отдельный слой на канвасе
     * @param visibility - требуемая степень видимости
     * @param forceShading - рисовать ли затемнение независимо от флага layer.shading
     */
    private fun drawLayer(
        canvas: Canvas,
        child: LayerWrapper,
        visibility: Float = 1f,
        forceShading: Boolean = false
    ) {
        val layer = child.get()
        if (layer.shading || forceShading) {
            // Shading fades with visibility: with a max alpha of 200, visibility 0.5 gives alpha
            // 100, and toInt truncates, so visibility 0.3 gives 60.
            val needAlpha = shadingColorMaxAlpha * visibility
            shadingPaint.alpha = needAlpha.toInt()
            canvas.drawRect(shadingRect, shadingPaint)
        }
        // The view is drawn after the shading, so the shade lies beneath this layer and over
        // everything drawn earlier.
        drawChild(canvas, layer.view, drawingTime)
    }

    /**
     * Вызывается при окончании перехода.
     * Удаляет переход из списка и, для перехода показа, кладёт слой в стек
     */
    private fun onTransactionFinished(transaction: BaseLayerTransaction) {
        // Removing the transition first lets updateIsAnimating stop the metronome once the last
        // one ends.
        transactions.remove(transaction)
        updateIsAnimating()

        // Hide transitions push nothing, because goBack has already polled their layer from the
        // stack.
        if (transaction is ShowLayerTransaction) {
            // With clearStack, the earlier layers stay in the stack until the show animation
            // finishes, and only then are they cleared.
            if (transaction.clearStack) {
                stack.clear()
            }
            stack.push(transaction.layerWrapper)
        }
    }

    /**
     * Добавляет переход в список активных переходов
     */
    private fun addTransaction(transaction: BaseLayerTransaction) {
        transactions += transaction
        updateIsAnimating()
    }

    /**
     * Animation runs only while the view is visible and at least one transition exists; if either
     * stops being true, the metronome subscription is detached.
     */
    private fun updateIsAnimating() = setAnimating(isVisibleToUser && transactions.isNotEmpty())

    /**
     * Отображает переданный слой над основным контентом
     * Если clearStack == true, то слои ранее попавшие в этот менеджер будут уничтожены
     */
    override fun showLayer(
        layer: Layer,
        clearStack: Boolean,
        transactionInfo: TransactionInfo
    ) {
        val layerWrapper = LayerWrapper(
            context,
            layer,
            this,
            this,
            transactionInfo
        )

        // The first layer appears without a transition, and clearStack has nothing to clear.
        if (isEmpty) {
            stack.push(layerWrapper)
            return
        }

        // The transition is added to the list before start, so it is already tracked by
        // dispatchDraw, onLayout and updateIsAnimating.
        ShowLayerTransaction(
            layerWrapper = layerWrapper,
            transactionInfo = transactionInfo,
            clearStack = clearStack,
            onFinished = this::onTransactionFinished
        )
            .also(this::addTransaction)
            .start()
    }

    /**
     * Layer views become ordinary children of this ViewGroup, so onMeasure measures them along
     * with all other children.
     */
    override fun addLayer(layer: Layer) {
        addView(layer.view)
    }

    override fun removeLayer(layer: Layer) {
        removeView(layer.view)
    }

    /**
     * Позволяет обработать метод goBack
     * @return был ли обработан переданный метод
     */
    override fun handleGoBack() = stack
            .peek
            ?.handleGoBack()
            ?: false
            || goBack()

    /**
     * @return был ли удачной попытка удалить слой
     */
    override fun goBack() = stack
            .pollOrNull()
            ?.let { layer ->
                HideLayerTransaction(
                    layerWrapper = layer,
                    transactionInfo = layer.transactionInfo,
                    onFinished = this::onTransactionFinished
                )
                    .also(this::addTransaction).start()
                // goBack returns true only after the top layer has been polled and its hide
                // transition started; an empty stack yields false.
                true
            }
            ?: false

    /**
     * @return пуст ли стек текущих слоёв
     */
    override val isEmpty: Boolean
        get() = stack.isEmpty

    /**
     * @return можно ли вернуться на предыдущий слой
     */
    override val canGoBack: Boolean
        get() = stack.canPoll

    /**
     * Задаёт расположение для основного слоя и для переходов
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The content rect is this view's bounds minus padding, in its own coordinates rather than
        // the l, t, r, b passed in.
        val contentLeft = paddingLeft
        val contentTop = paddingTop
        val contentRight = width - paddingRight
        val contentBottom = height - paddingBottom

        // Entries with no existenceLayer have no view to place and are skipped.
        stack.forEach { connected ->
            val view = connected.existenceLayer?.view ?: return@forEach
            view.layout(contentLeft, contentTop, contentRight, contentBottom)
        }

        // Transitions get the same rect plus a right-to-left flag, so they can lay themselves out
        // for the current direction.
        transactions.forEach { transaction ->
            transaction.layout(
                contentLeft,
                contentTop,
                contentRight,
                contentBottom,
                !isLTR()
            )
        }

        // Shading covers only the content rect, leaving the padding unshaded.
        shadingRect.set(
                contentLeft,
                contentTop,
                contentRight,
                contentBottom
            )
    }

    override val viewContext = context

    /**
     * Each visibility value is forwarded to setVisibleToUser, which can start or stop the
     * metronome subscription.
     */
    private val isVisibleToUserProducer =
        createIsVisibleToUserProducer()
            .apply {
                attach(this@LayerManager::setVisibleToUser)
            }

    /**
     * Runs after isVisibleToUserProducer is initialised, because property initialisers and init
     * blocks execute in declaration order; theme and scale updates reach the layers only while the
     * producer reports visible.
     */
    init {
        ThemeManager.observeWhen(isVisibleToUserProducer) {
            invalidateAllLayers()
        }

        ScaleManager.observeWhen(isVisibleToUserProducer) {
            invalidateAllLayers()
        }
    }

    /**
     * Covers both settled layers and those mid-transition, so no visible layer keeps stale theme
     * or scale state.
     */
    private fun invalidateAllLayers() {
        stack.invalidateAllExistenceLayers()
        transactions.forEach { it.invalidateLayer() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = getMaxMeasurement(widthMeasureSpec, 0)
        val parentHeight = getMaxMeasurement(heightMeasureSpec, 0)
        setMeasuredDimension(parentWidth, parentHeight)

        // Every child is measured at exactly the content size; for example, a width of 1080 with
        // 16 px padding on each side gives each child 1048.
        val childWidthMeasureSpec = makeExactlyMeasureSpec(parentWidth - horizontalPaddingSum)
        val childHeightMeasureSpec = makeExactlyMeasureSpec(parentHeight - verticalPaddingSum)
        forEachChildren {
            it.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        }
    }

}
