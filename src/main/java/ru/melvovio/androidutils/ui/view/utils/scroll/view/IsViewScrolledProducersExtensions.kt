/*
 * Turns a view's scroll events into producers. One producer fires Unit on every scroll, and four
 * builders map that stream to whether the view is at its start, top, end or bottom, then pass the
 * result through filterUnique. Passing one scroll producer to several builders lets a single
 * listener feed all their checks. The RecyclerView overloads with the same names are compile-error
 * stubs that point callers to the recycle_view functions.
 */
package ru.melvovio.androidutils.ui.view.utils.scroll.view

import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.View
import ru.melvovio.jutils.producer.AlwaysProducer
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.extensions.filterUnique
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

/**
 * The listener is registered while the object is built, so each call adds one more. From API 23 a
 * later call replaces the earlier one, because a view holds only one scroll-change listener.
 */
fun View.createOnScrolledProducer(): AlwaysProducer<Unit> = object : AlwaysProducer<Unit>() {
    // Unit.apply runs only to register the listener; value itself stays Unit.
    override val value = Unit.apply { addOnScrollChangedListener() }

    private fun addOnScrollChangedListener() {
        // View.setOnScrollChangeListener exists only from API 23, so older versions listen through
        // the view tree observer instead. That observer reports scroll changes anywhere in the
        // tree, not just on this view.
        if (Build.VERSION.SDK_INT < 23) {
            viewTreeObserver.addOnScrollChangedListener(::onValueChanged)
        } else {
            setOnScrollChangeListener(::onScrollChanged)
        }
    }

    // Fits the five-argument View callback to the argument-less onValueChanged. The offsets are
    // ignored because the builders query the position again on each event.
    private fun onScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        onValueChanged()
    }
}

/**
 * Every scroll event runs a new isScrolledToStart check on this view. filterUnique comes after
 * map, so it acts on the Boolean results, not on the raw events.
 */
fun View.createIsScrolledToStartProducer(
    onScrolledProducer: Producer<Unit>
): Producer<Boolean> = onScrolledProducer
    .map { isScrolledToStart() }
    .filterUnique()

fun View.createIsScrolledToTopProducer(
    onScrolledProducer: Producer<Unit>
): Producer<Boolean> = onScrolledProducer
    .map { isScrolledToTop() }
    .filterUnique()

fun View.createIsScrolledToEndProducer(
    onScrolledProducer: Producer<Unit>
): Producer<Boolean> = onScrolledProducer
    .map { isScrolledToEnd() }
    .filterUnique()

fun View.createIsScrolledToBottomProducer(
    onScrolledProducer: Producer<Unit>
): Producer<Boolean> = onScrolledProducer
    .map { isScrolledToBottom() }
    .filterUnique()

/**
 * For a RecyclerView receiver, Kotlin picks this more specific extension over the View one. With
 * level ERROR, such a call fails to compile instead of silently using the generic view checks.
 */
@Deprecated(
    message = "Use createOnRecyclerViewScrolledProducer() instead",
    replaceWith = ReplaceWith(
        expression = "this.createOnRecyclerViewScrolledProducer()",
        imports = arrayOf(
            "ru.melvovio.androidutils.ui.view.utils.scroll.recycle_view.createOnRecyclerViewScrolledProducer"
        )
    ),
    level = DeprecationLevel.ERROR
)
fun RecyclerView.createOnScrolledProducer() = Unit

@Deprecated(
    message = "Use createIsRecyclerViewScrolledToStartProducer(onScrolledProducer: Producer<Unit>) instead",
    replaceWith = ReplaceWith(
        expression = "this.createRecycleViewIsScrolledToStartProducer(onScrolledProducer)",
        imports = arrayOf(
            "ru.melvovio.androidutils.ui.view.utils.scroll.recycle_view.createRecycleViewIsScrolledToStartProducer"
        )
    ),
    level = DeprecationLevel.ERROR
)
fun RecyclerView.createIsScrolledToStartProducer(onScrolledProducer: Producer<Unit>) = Unit

@Deprecated(
    message = "Use createIsRecyclerViewScrolledToTopProducer(onScrolledProducer: Producer<Unit>) instead",
    replaceWith = ReplaceWith(
        expression = "this.createRecycleViewIsScrolledToTopProducer(onScrolledProducer)",
        imports = arrayOf(
            "ru.melvovio.androidutils.ui.view.utils.scroll.recycle_view.createRecycleViewIsScrolledToTopProducer"
        )
    ),
    level = DeprecationLevel.ERROR
)
fun RecyclerView.createIsScrolledToTopProducer(onScrolledProducer: Producer<Unit>) = Unit

@Deprecated(
    message = "Use createIsRecyclerViewScrolledToEndProducer(onScrolledProducer: Producer<Unit>) instead",
    replaceWith = ReplaceWith(
        expression = "this.createRecycleViewIsScrolledToEndProducer(onScrolledProducer)",
        imports = arrayOf(
            "ru.melvovio.androidutils.ui.view.utils.scroll.recycle_view.createRecycleViewIsScrolledToEndProducer"
        )
    ),
    level = DeprecationLevel.ERROR
)
fun RecyclerView.createIsScrolledToEndProducer(onScrolledProducer: Producer<Unit>) = Unit

@Deprecated(
    message = "Use createIsRecyclerViewScrolledToBottomProducer(onScrolledProducer: Producer<Unit>) instead",
    replaceWith = ReplaceWith(
        expression = "this.createRecycleViewIsScrolledToBottomProducer(onScrolledProducer)",
        imports = arrayOf(
            "ru.melvovio.androidutils.ui.view.utils.scroll.recycle_view.createRecycleViewIsScrolledToBottomProducer"
        )
    ),
    level = DeprecationLevel.ERROR
)
fun RecyclerView.createIsScrolledToBottomProducer(onScrolledProducer: Producer<Unit>) = Unit
