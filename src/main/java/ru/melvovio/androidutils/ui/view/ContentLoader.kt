/*
 * A FrameLayout that keeps a ViewChanger underneath a waiter view and swaps animated content into
 * the changer as values arrive. While the layout is attached to a window it subscribes to a
 * Producer of Finisher<T>. Each finisher is given the shared lockedProducer, which is also passed
 * to the waiter view, before its value is awaited. A value equal to the last shown one is dropped
 * by default; otherwise a fresh content view is built and shown. Subclasses or the create
 * factories supply both views.
 */
package ru.melvovio.androidutils.ui.view

import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.view_changer.ViewChanger
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo
import ru.melvovio.androidutils.ui.view.view_changer.ViewDecorationDrawer
import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.finisher.Finisher
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.locked_producer.FinishersLockedProducer
import ru.melvovio.jutils.producer.locked_producer.LockedProducer

@Deprecated("use ru.melvovio.androidutils.ui.view.DeferredLoader instead")
abstract class ContentLoader<T : Any>(
        context: Context,
        private val contentProducer: Producer<Finisher<T>>,
        private val info: ViewChangerInfo
) : FrameLayout(context) {

    companion object {

        /**
         * Builds an anonymous subclass that forwards both view factories to the given lambdas,
         * passing the loader's own context, with an already assembled ViewChangerInfo.
         */
        fun <T : Any> create(
                context: Context,
                waiterViewGenerator: (Context, LockedProducer) -> View,
                contentViewProvider: (Context, T) -> View,
                contentProducer: Producer<Finisher<T>>,
                info: ViewChangerInfo
        ) = object : ContentLoader<T>(
                context = context,
                contentProducer = contentProducer,
                info = info
        ) {

            override fun generateWaiterView(
                    lockedProducer: LockedProducer
            ) = waiterViewGenerator.invoke(context, lockedProducer)

            override fun generateContentView(
                    data: T
            ) = contentViewProvider.invoke(context, data)

        }

        /**
         * Same as the first factory, but every option is forwarded to the secondary constructor,
         * which packs them into a ViewChangerInfo; the defaults mirror that constructor's.
         */
        fun <T : Any> create(
                context: Context,
                waiterViewGenerator: (Context, LockedProducer) -> View,
                contentViewProvider: (Context, T) -> View,
                contentProducer: Producer<Finisher<T>>,
                viewDecorationDrawer: ViewDecorationDrawer? = ViewChangerInfo.VIEW_DECORATION_DRAWER_DEFAULT,
                fromSide: Side = ViewChangerInfo.FROM_SIZE_DEFAULT,
                gravity: HGravity = ViewChangerInfo.GRAVITY_DEFAULT,
                animationTime: TimeValue = ViewChangerInfo.ANIMATION_TIME_DEFAULT,
                scrollFactor: Float = 1f,
                showInterpolator: Interpolator = ViewChangerInfo.SHOW_INTERPOLATOR_DEFAULT,
                hideInterpolator: Interpolator = ViewChangerInfo.HIDE_INTERPOLATOR_DEFAULT,
                onTop: Boolean = true,
                slapToZeroForNullView: Boolean = true
        ) = object : ContentLoader<T> (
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

            override fun generateWaiterView(
                    lockedProducer: LockedProducer
            ) = waiterViewGenerator.invoke(context, lockedProducer)

            override fun generateContentView(
                    data: T
            ) = contentViewProvider.invoke(context, data)

        }

    }

    /**
     * The same info later supplies animationTime to showView, so the changer's configuration and
     * the per-call duration stay consistent.
     */
    private val viewChanger = ViewChanger(
            context = context,
            info = info
    )

    /**
     * One instance shared by the waiter view and every received finisher, so the waiter can
     * observe all pending loads.
     */
    private val lockedProducer = FinishersLockedProducer()

    /**
     * The init block reads this, so generateWaiterView runs during ContentLoader's construction,
     * before a subclass's own property initializers; overrides should not rely on state the
     * subclass sets itself.
     */
    private val waiterView by lazy {
        generateWaiterView(lockedProducer)
    }

    /**
     * Null until the first value arrives, which makes the first value always shown without
     * consulting isNeedUpdateData.
     */
    private var oldValue: T? = null

    init {
        // Children added later are drawn on top in a FrameLayout, so the waiter view sits above
        // the changing content.
        addView(viewChanger)
        addView(waiterView)
    }

    /**
     * Convenience constructor that assembles a ViewChangerInfo from individual options.
     */
    constructor(
            context: Context,
            contentProducer: Producer<Finisher<T>>,
            viewDecorationDrawer: ViewDecorationDrawer? = ViewChangerInfo.VIEW_DECORATION_DRAWER_DEFAULT,
            fromSide: Side = ViewChangerInfo.FROM_SIZE_DEFAULT,
            gravity: HGravity = ViewChangerInfo.GRAVITY_DEFAULT,
            animationTime: TimeValue = ViewChangerInfo.ANIMATION_TIME_DEFAULT,
            scrollFactor: Float = 1f,
            showInterpolator: Interpolator = ViewChangerInfo.SHOW_INTERPOLATOR_DEFAULT,
            hideInterpolator: Interpolator = ViewChangerInfo.HIDE_INTERPOLATOR_DEFAULT,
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

    protected abstract fun generateWaiterView(
            lockedProducer: LockedProducer
    ): View

    protected abstract fun generateContentView(
            data: T
    ): View

    private fun onFinisherReceived(
            finisher: Finisher<T>
    ) {
        finisher
                .addToLocker(lockedProducer)
                .await { newValue ->
                    val oldValue = oldValue
                    // Example: after "a" is shown, a new "a" returns early under the default
                    // equality check, while "b" falls through and replaces the content.
                    if ((oldValue != null) &&
                            (!isNeedUpdateData(oldValue, newValue))) {
                        return@await
                    }

                    // Stored before the view is built, so later values are compared with this one
                    // even if generateContentView or showView throws.
                    this.oldValue = newValue
                    val contentView = generateContentView(newValue)
                    viewChanger.showView(
                            view = contentView,
                            animationTime = info.animationTime
                    )
                }
    }

    /**
     * Override to compare only the fields that affect the view, for example an id, when equals is
     * stricter or looser than needed.
     */
    protected open fun isNeedUpdateData(
            oldData: T,
            newData: T
    ) = oldData != newData

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Two bound references to the same function on the same receiver compare equal. That lets
        // the detach call match this subscription if the producer looks listeners up by equality.
        contentProducer.attach(this::onFinisherReceived)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        contentProducer.detach(this::onFinisherReceived)
    }

}
