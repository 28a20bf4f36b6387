/*
 * Drives a ViewChanger from a producer of Deferred values by keeping a small state machine and
 * mapping it to a view in getView. Each delivered Deferred becomes the Waiting state and is
 * awaited inside a JobContainer. When it completes, applyResult runs on the UI thread and, if that
 * Deferred is still the current one, moves the state to Complete. Every state change is followed
 * by updateContent. The companion create functions and the top-level deferredLoader and
 * addDeferredLoader helpers all build instances through the protected constructor, either lazily
 * inside a ViewGetter or added straight into a ViewGroup.
 */
package ru.melvovio.androidutils.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import kotlinx.coroutines.Deferred
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.getter.ViewGetter
import ru.melvovio.androidutils.ui.view.getter.addView
import ru.melvovio.androidutils.ui.view.view_changer.ViewChanger
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo
import ru.melvovio.androidutils.ui.view.view_changer.ViewDecorationDrawer
import ru.melvovio.androidutils.ui.view.waiter.WaiterView
import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.locked_producer.addToLockedProducer

/**
 * Shows a waiter view while the latest Deferred from contentProducer is pending, then swaps to a
 * view built from its result. Each newly produced Deferred returns the loader to the waiter; a
 * result that isNeedUpdateData finds unchanged brings the shown content view back. Subclasses may
 * build the views themselves.
 */
open class DeferredLoader<T> protected constructor(
    context: Context,
    private val waiterViewGenerator: (Context) -> WaiterView,
    private val contentViewProvider: (Context, T) -> View,
    contentProducer: Producer<Deferred<T>>,
    info: ViewChangerInfo
) : ViewChanger(
    context,
    info
) {

    /**
     * Loader states, read by getView: None before any Deferred arrives, Waiting while one is
     * awaited, and Complete once its result is applied.
     */
    sealed class State<out T> {

        object None : State<Nothing>()

        /**
         * Keeps the awaited Deferred so applyResult can tell by identity whether a finished wait
         * is still the current one.
         */
        class Waiting<T>(val deferred: Deferred<T>, val job: ViewChanger.JobContainer) : State<T>()

        class Complete<T>(val result: T) : State<T>() {
            /**
             * Filled lazily by getView. When applyResult reuses an earlier Complete for unchanged
             * data, the same View instance comes back instead of a rebuilt one.
             */
            var view: View? = null
        }

    }

    /**
     * The default delegates to the constructor lambda. waiterView calls it once, lazily.
     */
    protected open fun generateWaiterView(): WaiterView = waiterViewGenerator.invoke(context)

    /**
     * Called from getView only when a Complete state has no cached view yet, so it runs at most
     * once per Complete instance.
     */
    protected open fun generateContentView(data: T): View = contentViewProvider.invoke(context, data)

    /**
     * The default compares with equals. For example, if the shown result is a list [1, 2] and an
     * equal list [1, 2] arrives, this returns false and the old Complete and its view are kept.
     * Override it to compare by other rules.
     */
    protected open fun isNeedUpdateData(
            oldData: T,
            newData: T
    ): Boolean = oldData != newData

    /**
     * Lazy, so one waiter instance is shared by every wait and by the None and Waiting states. It
     * is built on first use rather than during construction.
     */
    private val waiterView by lazy { generateWaiterView() }

    /**
     * None makes getView return the waiter until the first Deferred arrives.
     */
    private var state: State<T> = State.None

    // Last shown content, used to skip showing unchanged data again
    private var shown: State.Complete<T>? = null

    /**
     * Subscribes for the loader's whole life. With ignoreIfEquals set to false, a Deferred equal
     * to the previous one is not filtered out at this point, so it starts a new wait.
     */
    init {
        contentProducer.doWithUiContext(
            onChanged = this::onContentDeferredChanged,
            ignoreIfEquals = false
        )
    }

    /**
     * Handles every Deferred the producer delivers, including while an earlier one is still
     * pending. The older wait is not stopped here; its result is dropped later by the identity
     * check in applyResult.
     */
    private fun onContentDeferredChanged(
        deferred: Deferred<T>
    ) {

        // Built but not started yet, so it can be stored in the Waiting state first.
        val waitJob = JobContainer {
            waitDeferred(
                deferred = deferred
            )
        }

        // The state is set and the waiter shown before the job starts. This way applyResult sees
        // this Deferred as current even if the wait finishes at once.
        state = State.Waiting(
            deferred = deferred,
            job = waitJob
        )
        updateContent()

        waitJob.start()
    }

    private suspend fun waitDeferred(
        deferred: Deferred<T>
    ) {
        // If await throws, applyResult is never reached and the loader keeps showing the waiter.
        // While the deferred is pending it locks the waiter, so the spinner shows until it completes.
        val result = deferred.addToLockedProducer(waiterView.lockedProducer).await()
        // Reached only when await returns normally.
        applyResult(
            deferred = deferred,
            result = result
        )
    }

    private fun applyResult(
        deferred: Deferred<T>,
        result: T
    ) {
        // State is read and written here and in getView, so this step is tied to the UI thread.
        requireUiThread()
        // Covers the case where the state is not Waiting, for example when it is None or already
        // Complete, by applying nothing.
        val waitingState = state as? State.Waiting<T> ?: return
        // A newer deferred may have replaced this one while it was awaited
        if (waitingState.deferred !== deferred) return
        // On the first value nothing is shown yet, so the comparison is skipped and the content is
        // always shown.
        val shown = shown
        // Example: shown holds A and the result is B, and isNeedUpdateData(A, B) is false, so the
        // state becomes the old Complete(A) with its cached view. Otherwise a new Complete(B)
        // becomes both the state and shown. shown only changes when new content is created.
        state = if (shown != null && !isNeedUpdateData(shown.result, result)) shown else State.Complete(
            result = result
        ).also { this.shown = it }
        updateContent()
    }

    /**
     * The state is copied into a local value so the when branch can smart-cast the mutable
     * property. A Complete state builds its content view once and caches it.
     */
    override fun getView(): View = when (val stateCopy = state) {
        is State.None -> waiterView
        is State.Waiting<T> -> waiterView
        is State.Complete<T> -> stateCopy.view ?: generateContentView(stateCopy.result).also { stateCopy.view = it }
    }

    /**
     * Both factories forward to the protected constructor. One takes a ready ViewChangerInfo, and
     * the other assembles it from separate animation settings.
     */
    companion object {

        /**
         * Passes every argument through unchanged.
         */
        fun <T> create(
            context: Context,
            waiterViewGenerator: (Context) -> WaiterView,
            contentViewProvider: (Context, T) -> View,
            contentProducer: Producer<Deferred<T>>,
            info: ViewChangerInfo
        ): DeferredLoader<T> = DeferredLoader(
            context = context,
            waiterViewGenerator = waiterViewGenerator,
            contentViewProvider = contentViewProvider,
            contentProducer = contentProducer,
            info = info
        )

        /**
         * Builds the info from separate animation settings.
         */
        @JvmName("create")
        fun <T> create(
            context: Context,
            waiterViewGenerator: (Context) -> WaiterView,
            contentViewProvider: (Context, T) -> View,
            contentProducer: Producer<Deferred<T>>,
            viewDecorationDrawer: ViewDecorationDrawer? = ViewChangerInfo.VIEW_DECORATION_DRAWER_DEFAULT,
            fromSide: Side = ViewChangerInfo.FROM_SIZE_DEFAULT,
            gravity: HGravity = ViewChangerInfo.GRAVITY_DEFAULT,
            animationTime: TimeValue = ViewChangerInfo.ANIMATION_TIME_DEFAULT,
            scrollFactor: Float = 1f,
            showInterpolator: Interpolator = ViewChangerInfo.SHOW_INTERPOLATOR_DEFAULT,
            hideInterpolator: Interpolator = ViewChangerInfo.HIDE_INTERPOLATOR_DEFAULT,
            onTop: Boolean = true,
            slapToZeroForNullView: Boolean = true
        ): DeferredLoader<T> = DeferredLoader(
            context = context,
            waiterViewGenerator = waiterViewGenerator,
            contentViewProvider = contentViewProvider,
            contentProducer = contentProducer,
            info = ViewChangerInfo(
                viewDecorationDrawer = viewDecorationDrawer,
                fromSide = fromSide,
                onTop = onTop,
                gravity = gravity,
                animationTime = animationTime,
                scrollFactor = scrollFactor,
                showInterpolator = showInterpolator,
                hideInterpolator = hideInterpolator,
                slapToZeroForNullView = slapToZeroForNullView
            )
        )
    }

}

/**
 * Creation is put off until the ViewGetter supplies a Context through its getter lambda. The
 * optional configurator is handed to the ViewGetter along with it.
 */
fun <T> deferredLoader(
    waiterViewGenerator: (Context) -> WaiterView,
    contentViewProvider: (Context, T) -> View,
    contentProducer: Producer<Deferred<T>>,
    info: ViewChangerInfo,
    viewConfigurator: (DeferredLoader<T>.() -> Unit)? = null
) = ViewGetter(
    getter = {
        DeferredLoader.create(
            context = it,
            waiterViewGenerator = waiterViewGenerator,
            contentViewProvider = contentViewProvider,
            contentProducer = contentProducer,
            info = info
        )
    },
    configurator = viewConfigurator
)

/**
 * Builds the loader with this ViewGroup's own context and adds it through the addView extension,
 * which also takes the optional configurator.
 */
fun <T> ViewGroup.addDeferredLoader(
    waiterViewGenerator: (Context) -> WaiterView,
    contentViewProvider: (Context, T) -> View,
    contentProducer: Producer<Deferred<T>>,
    info: ViewChangerInfo,
    viewConfigurator: (DeferredLoader<T>.() -> Unit)? = null
) = addView(
    view = DeferredLoader.create(
        context = context,
        waiterViewGenerator = waiterViewGenerator,
        contentViewProvider = contentViewProvider,
        contentProducer = contentProducer,
        info = info
    ),
    viewConfigurator = viewConfigurator
)

/**
 * Same as the ViewGetter helper above, except the animation settings are passed separately and
 * forwarded to the create overload that builds the ViewChangerInfo. scrollFactor defaults to 1 and
 * onTop to true.
 */
fun <T> deferredLoader(
    waiterViewGenerator: (Context) -> WaiterView,
    contentViewProvider: (Context, T) -> View,
    contentProducer: Producer<Deferred<T>>,
    viewDecorationDrawer: ViewDecorationDrawer? = ViewChangerInfo.VIEW_DECORATION_DRAWER_DEFAULT,
    fromSide: Side = ViewChangerInfo.FROM_SIZE_DEFAULT,
    gravity: HGravity = ViewChangerInfo.GRAVITY_DEFAULT,
    animationTime: TimeValue = ViewChangerInfo.ANIMATION_TIME_DEFAULT,
    scrollFactor: Float = 1f,
    showInterpolator: Interpolator = ViewChangerInfo.SHOW_INTERPOLATOR_DEFAULT,
    hideInterpolator: Interpolator = ViewChangerInfo.HIDE_INTERPOLATOR_DEFAULT,
    onTop: Boolean = true,
    slapToZeroForNullView: Boolean = true,
    viewConfigurator: (DeferredLoader<T>.() -> Unit)? = null
) = ViewGetter(
    getter = {
        DeferredLoader.create(
            context = it,
            waiterViewGenerator = waiterViewGenerator,
            contentViewProvider = contentViewProvider,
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
        )
    },
    configurator = viewConfigurator
)

/**
 * Combines the separate animation settings with adding the loader directly to this ViewGroup,
 * using its context.
 */
fun <T> ViewGroup.addDeferredLoader(
    waiterViewGenerator: (Context) -> WaiterView,
    contentViewProvider: (Context, T) -> View,
    contentProducer: Producer<Deferred<T>>,
    viewDecorationDrawer: ViewDecorationDrawer? = ViewChangerInfo.VIEW_DECORATION_DRAWER_DEFAULT,
    fromSide: Side = ViewChangerInfo.FROM_SIZE_DEFAULT,
    gravity: HGravity = ViewChangerInfo.GRAVITY_DEFAULT,
    animationTime: TimeValue = ViewChangerInfo.ANIMATION_TIME_DEFAULT,
    scrollFactor: Float = 1f,
    showInterpolator: Interpolator = ViewChangerInfo.SHOW_INTERPOLATOR_DEFAULT,
    hideInterpolator: Interpolator = ViewChangerInfo.HIDE_INTERPOLATOR_DEFAULT,
    onTop: Boolean = true,
    slapToZeroForNullView: Boolean = true,
    viewConfigurator: (DeferredLoader<T>.() -> Unit)? = null
) = addView(
    view = DeferredLoader.create(
        context = context,
        waiterViewGenerator = waiterViewGenerator,
        contentViewProvider = contentViewProvider,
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
    ),
    viewConfigurator = viewConfigurator
)
