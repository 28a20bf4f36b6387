/*
 * Builds view trees in code by creating common widgets with the receiver group's context,
 * optionally configuring them, then attaching them to that group. Nearly every typed helper
 * funnels into the generic addView, which runs the configurator before attaching and returns the
 * new child. Because the child is returned, a configurator can call these helpers on a child
 * layout to nest further views.
 */
package ru.melvovio.androidutils.ui.view.getter

import android.support.constraint.ConstraintLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

/**
 * The child comes from viewGetter using this group's context and is appended at the end; nothing
 * is returned, unlike the other helpers.
 */
fun ViewGroup.addViewGetter(viewGetter: ViewGetter<*>) {
    viewGetter.get(context)
            .also { addView(it) }
}

/**
 * The configurator runs before attachment, and addView(this) runs even when it is null. Inside
 * apply, addView resolves to the outer group's member, because T is only known to be a View. The
 * child itself is returned.
 */
fun <T : View> ViewGroup.addView(view: T, viewConfigurator: ((view: T) -> Unit)? = null) = view.apply {
    viewConfigurator?.invoke(this)
            .also { addView(this) }
}

fun ViewGroup.addView(viewConfigurator: ((view: View) -> Unit)? = null) = addView(View(context), viewConfigurator)

fun ViewGroup.addImageView(viewConfigurator: ((view: ImageView) -> Unit)? = null) = addView(ImageView(context), viewConfigurator)

fun ViewGroup.addEditText(viewConfigurator: ((view: EditText) -> Unit)? = null) = addView(EditText(context), viewConfigurator)


/**
 * Orientation is set before the configurator runs, so the configurator can still override it.
 */
fun ViewGroup.addLinearLayout(orientation: Int, viewConfigurator: ((view: LinearLayout) -> Unit)? = null) = addView(LinearLayout(context).apply { this.orientation = orientation }, viewConfigurator)

fun ViewGroup.addVerticalLayout(viewConfigurator: ((view: LinearLayout) -> Unit)? = null) = addLinearLayout(LinearLayout.VERTICAL, viewConfigurator)

fun ViewGroup.addHorizontalLayout(viewConfigurator: ((view: LinearLayout) -> Unit)? = null) = addLinearLayout(LinearLayout.HORIZONTAL, viewConfigurator)


fun ViewGroup.addFrameLayout(viewConfigurator: ((view: FrameLayout) -> Unit)? = null) = addView(FrameLayout(context), viewConfigurator)

fun ViewGroup.addRelativeLayout(viewConfigurator: ((view: RelativeLayout) -> Unit)? = null) = addView(RelativeLayout(context), viewConfigurator)


fun ViewGroup.addScrollView(viewConfigurator: ((view: ScrollView) -> Unit)? = null) = addView(ScrollView(context), viewConfigurator)

fun ViewGroup.addHorizontalScrollView(viewConfigurator: ((view: HorizontalScrollView) -> Unit)? = null) = addView(HorizontalScrollView(context), viewConfigurator)

fun ViewGroup.addNestedScrollView(viewConfigurator: ((view: NestedScrollView) -> Unit)? = null) = addView(NestedScrollView(context), viewConfigurator)

fun ViewGroup.addCoordinatorLayout(viewConfigurator: ((view: CoordinatorLayout) -> Unit)? = null) = addView(CoordinatorLayout(context), viewConfigurator)

fun ViewGroup.addConstraintLayout(viewConfigurator: ((view: ConstraintLayout) -> Unit)? = null) = addView(ConstraintLayout(context), viewConfigurator)
