package ru.melvovio.androidutils.ui.view.waiter.loader

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import ru.melvovio.androidutils.ui.view.utils.observeWhenVisibleToUser
import ru.melvovio.androidutils.ui.view.view_changer.ViewChanger
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo
import ru.melvovio.androidutils.ui.view.waiter.WaiterView
import ru.melvovio.androidutils.utils.runUi
import ru.melvovio.jutils.coroutines.suspend_cached_getter.SuspendCachedGetter
import ru.melvovio.jutils.producer.locked_producer.LockedProducer

/**
 * [FrameLayout], который отображает переданное в него значение, либо
 * отображает [WaiterView] до момента получения значения
 */
abstract class SuspendCachedGetterLoader<T>(
    context: Context,

    /**
     * [SuspendCachedGetter], который загружает отображаемое в данном
     * [FrameLayout] значение
     */
    private val suspendCachedGetter: SuspendCachedGetter<T>,

    /**
     * [ViewChangerInfo], который используется при смене отображаемых View
     */
    private val viewChangerInfo: ViewChangerInfo,

    ) : FrameLayout(context) {

    /**
     * create builds an anonymous subclass whose overrides only delegate to the given lambdas. The
     * defaults match the base class: null views, and updating on inequality.
     */
    companion object {

        /**
         * [SuspendCachedGetterLoader], который отображает переданное в него значение, либо
         * отображает [WaiterView] до момента получения значения
         */
        fun <T> create(
            context: Context,
            suspendCachedGetter: SuspendCachedGetter<T>,
            waiterViewGenerator: (lockedProducer: LockedProducer) -> WaiterView,
            contentViewProvider: (data: T) -> View,
            errorViewProvider: (error: Exception) -> View? = { null },
            undefinedViewProvider: () -> View? = { null },
            isNeedUpdateDataResolver: (oldData: T, newData: T) -> Boolean = { oldData, newData -> oldData != newData },
            info: ViewChangerInfo = ViewChangerInfo()
        ) = object : SuspendCachedGetterLoader<T>(context, suspendCachedGetter, info) {
            override fun generateWaiterView(lockedProducer: LockedProducer): WaiterView = waiterViewGenerator(lockedProducer)
            override fun generateContentView(data: T): View = contentViewProvider(data)
            override fun generateErrorView(error: Exception): View? = errorViewProvider(error)
            override fun generateUndefinedView(): View? = undefinedViewProvider()
            override fun isNeedUpdateData(oldData: T, newData: T): Boolean = isNeedUpdateDataResolver(oldData, newData)
        }

    }

    private val viewChanger = ViewChanger(context, viewChangerInfo)

    /**
     * Lazy, so the overridable generateWaiterView is first called from init. Subclass fields are
     * not yet initialized at that point, so an override must not depend on them.
     */
    private val waiterView by lazy {
        generateWaiterView(suspendCachedGetter.lockedProducer)
    }

    private var oldValue: T? = null

    init {
        addView(viewChanger)
        // Added after viewChanger, so the waiter view is drawn on top of whatever content the
        // changer shows.
        addView(waiterView)
        // Results are delivered only while the view is visible to the user. Each update is moved
        // to the UI thread because views may only be changed there.
        observeWhenVisibleToUser(suspendCachedGetter) { resource ->
            runUi {
                val data = resource.data
                val error = resource.error
                when {
                    // A non-null data value takes priority over an error. If both are null, the
                    // undefined view is shown.
                    data != null -> updateViewForNewValue(data)
                    // Error and undefined results replace the content view, so they reset oldValue
                    // and a later value equal to the last shown one is shown again.
                    error != null -> {
                        oldValue = null
                        updateView(generateErrorView(error))
                    }
                    else -> {
                        oldValue = null
                        updateView(generateUndefinedView())
                    }
                }
            }
        }
    }

    /**
     * Генерация [WaiterView], отображаемой до получения значения загрузкиз [SuspendCachedGetter]
     * @param lockedProducer - [LockedProducer] из переданного в конструктор класс [suspendCachedGetter]
     */
    protected abstract fun generateWaiterView(
        lockedProducer: LockedProducer
    ): WaiterView

    /**
     * Генерация основной [View]
     */
    protected abstract fun generateContentView(data: T): View

    /**
     * Генерация [View], отображаемой в случае возникновения ошибки при загрузке значения из
     * [SuspendCachedGetter]
     */
    protected open fun generateErrorView(error: Exception): View? = null

    /**
     * Генерация [View], отображаемой в случае, если не удалось загрузить значение из
     * [SuspendCachedGetter], но при этом не произошло ошибки
     */
    protected open fun generateUndefinedView(): View? = null

    /**
     * Определяет, нужно ли заменять данные, отображаемые в основной [View],
     * при получении нового значения от [SuspendCachedGetter]
     * @param oldData - данные, которые уже отображены на данный момент в основной [View]
     * @param newData - новые данные, полученные от [SuspendCachedGetter]
     * @return true - нужно обновить данные, false - в противном случае
     */
    protected open fun isNeedUpdateData(oldData: T, newData: T): Boolean = oldData != newData

    private fun updateViewForNewValue(newValue: T) {
        // When nothing is shown yet (oldValue is null), the safe call yields null, which is !=
        // false, so the first value is always shown. After that, content is rebuilt only when
        // isNeedUpdateData returns true.
        if (oldValue?.let { oldValue -> isNeedUpdateData(oldValue, newValue) } != false) {
            oldValue = newValue
            updateView(generateContentView(newValue))
        }
    }

    /**
     * A null view is passed on as is when the error or undefined generators return null. Every
     * change uses the animation time from the same viewChangerInfo that built the changer.
     */
    private fun updateView(view: View?) = viewChanger.showView(view, animationTime = viewChangerInfo.animationTime)

}
