package ru.melvovio.androidutils.ui.view

import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout
import kotlinx.coroutines.Deferred
import ru.melvovio.androidutils.coroutines.createUIJob
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.utils.observeWhenVisibleToUser
import ru.melvovio.androidutils.ui.view.view_changer.ViewChanger
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo.Companion.ANIMATION_TIME_DEFAULT
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo.Companion.FROM_SIZE_DEFAULT
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo.Companion.GRAVITY_DEFAULT
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo.Companion.HIDE_INTERPOLATOR_DEFAULT
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo.Companion.SHOW_INTERPOLATOR_DEFAULT
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo.Companion.VIEW_DECORATION_DRAWER_DEFAULT
import ru.melvovio.androidutils.ui.view.view_changer.ViewDecorationDrawer
import ru.melvovio.androidutils.ui.view.waiter.WaiterView
import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.locked_producer.addToLockedProducer

/**
 * Shows a waiter while each produced Deferred is pending, then animates in a view built from its
 * result.
 */
abstract class DeferredLoader<T>(
        context: Context,
        private val contentProducer: Producer<Deferred<T>>,
        internal val info: ViewChangerInfo
) : FrameLayout(context) {

    companion object {

        /**
         * Wraps the two factory lambdas, each called with this loader's context.
         */
        fun <T : Any> create(
                context: Context,
                waiterViewGenerator: (Context) -> WaiterView,
                contentViewProvider: (Context, T) -> View,
                contentProducer: Producer<Deferred<T>>,
                info: ViewChangerInfo
        ) = object : DeferredLoader<T>(context, contentProducer, info) {
            override fun generateWaiterView() = waiterViewGenerator.invoke(context)

            override fun generateContentView(data: T) = contentViewProvider.invoke(context, data)
        }

        /**
         * Builds the info from separate animation settings; defaults match those of the secondary
         * constructor.
         */
        fun <T : Any> create(
                context: Context,
                waiterViewGenerator: (Context) -> WaiterView,
                contentViewProvider: (Context, T) -> View,
                contentProducer: Producer<Deferred<T>>,
                viewDecorationDrawer: ViewDecorationDrawer? = VIEW_DECORATION_DRAWER_DEFAULT,
                fromSide: Side = FROM_SIZE_DEFAULT,
                gravity: HGravity = GRAVITY_DEFAULT,
                animationTime: TimeValue = ANIMATION_TIME_DEFAULT,
                scrollFactor: Float = 1f,
                showInterpolator: Interpolator = SHOW_INTERPOLATOR_DEFAULT,
                hideInterpolator: Interpolator = HIDE_INTERPOLATOR_DEFAULT,
                onTop: Boolean = true,
                slapToZeroForNullView: Boolean = true
        ) = object : DeferredLoader<T>(
                context = context,
                contentProducer = contentProducer,
                viewDecorationDrawer = viewDecorationDrawer,
                fromSide = fromSide,
                gravity = gravity,
                animationTime = animationTime,
                scrollFactor = scrollFactor,
                showInterpolator = showInterpolator,
                hideInterpolator = hideInterpolator,
                onTop = onTop,
                slapToZeroForNullView = slapToZeroForNullView
        ) {
            override fun generateWaiterView() = waiterViewGenerator.invoke(context)

            override fun generateContentView(data: T) = contentViewProvider.invoke(context, data)
        }

    }

    /**
     * Gathers the separate settings into one ViewChangerInfo, which is passed to the ViewChanger.
     */
    constructor(
            context: Context,
            contentProducer: Producer<Deferred<T>>,
            viewDecorationDrawer: ViewDecorationDrawer? = VIEW_DECORATION_DRAWER_DEFAULT,
            fromSide: Side = FROM_SIZE_DEFAULT,
            gravity: HGravity = GRAVITY_DEFAULT,
            animationTime: TimeValue = ANIMATION_TIME_DEFAULT,
            scrollFactor: Float = 1f,
            showInterpolator: Interpolator = SHOW_INTERPOLATOR_DEFAULT,
            hideInterpolator: Interpolator = HIDE_INTERPOLATOR_DEFAULT,
            onTop: Boolean = true,
            slapToZeroForNullView: Boolean = true
    ) : this(
            context = context,
            contentProducer = contentProducer,
            info = ViewChangerInfo(
                    viewDecorationDrawer = viewDecorationDrawer,
                    fromSide = fromSide,
                    gravity = gravity,
                    animationTime = animationTime,
                    scrollFactor = scrollFactor,
                    showInterpolator = showInterpolator,
                    hideInterpolator = hideInterpolator,
                    onTop = onTop,
                    slapToZeroForNullView = slapToZeroForNullView
            )
    )

    protected abstract fun generateWaiterView(): WaiterView

    protected abstract fun generateContentView(data: T): View

    /**
     * Default compares with equals; override to also show values equal to the previous one or to
     * ignore minor changes.
     */
    protected open fun isNeedUpdateData(
            oldData: T,
            newData: T
    ): Boolean = oldData != newData

    /**
     * All loads run on this UI job, so await and view changes happen on the main thread.
     */
    private val uiJob = createUIJob()

    private val viewChanger = ViewChanger(context, info)

    private val waiterView by lazy { generateWaiterView() }

    // Last shown content, used to skip showing unchanged data again
    private var oldValue: T? = null

    init {
        addView(viewChanger)
        // Added after the changer so the waiter is drawn above the content while loading.
        addView(waiterView)
        // Values are received only while this view is visible to the user, so a hidden loader does
        // not launch loads or swap views in the background.
        contentProducer.observeWhenVisibleToUser(this) { deferredContent ->
            uiJob.launch {
                // While the deferred is pending it is registered with the waiter's locked
                // producer, so the waiter stays shown until await returns.
                val content = deferredContent.addToLockedProducer(waiterView.lockedProducer).await()
                // On the first value oldValue is null, so the comparison is skipped and the
                // content is always shown.
                oldValue?.apply {
                    // Returning from the launch leaves the current content view in place when the
                    // override says the data has not meaningfully changed.
                    if (!isNeedUpdateData(this, content)) return@launch
                }
                // Stored before the view is built, so a later identical value is skipped even if
                // building this view throws.
                oldValue = content
                viewChanger.showView(
                        view = generateContentView(content),
                        animationTime = info.animationTime
                )
            }
        }
    }

}
