/*
 * Swaps the shown child whenever the attached producer emits a new PresentingViewInfo, animating
 * each change over the default animation time. present() keeps the outgoing info as old, adds the
 * incoming view and starts ticks from AnimationMetronome. Each tick recomputes percentage from
 * elapsed uptime and requests layout. finishAnimation() stops the ticks and removes the outgoing
 * view. onMeasure blends the two children's sizes through the size interpolators, and onLayout
 * shifts each child by the unfinished part of its own size.
 */
package ru.melvovio.androidutils.ui.view.view_presenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import ru.melvovio.androidutils.animations.AnimationMetronome
import ru.melvovio.androidutils.animations.AnimationsUtils
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.view.utils.isLTR
import ru.melvovio.jutils.producer.Producer

/**
 * Shows the view its producer gives last: the new one comes in from its visible side while the old
 * one leaves toward its invisible side, and the presenter's own size moves between theirs through
 * the size interpolators. It follows the producer while attached to a window.
 */
@SuppressLint("ViewConstructor")
class PresenterView(
        context: Context,
        private val presentingViewInfoProducer: Producer<PresentingViewInfo>,
        private val presenterViewInfo: PresenterViewInfo = PresenterViewInfo()
) : ViewGroup(context) {

    /**
     * Starts as EMPTY, so the first emitted info is treated as a change from no view.
     */
    private var current = PresentingViewInfo.EMPTY

    /**
     * Non-null only while a change runs; it holds the outgoing info, whose view is still a child.
     */
    private var old: PresentingViewInfo? = null

    private var started = 0L

    /**
     * 0 when a change starts and 1 when none is running; both the sizes and the offsets are
     * derived from it.
     */
    private var percentage = 1f

    private val animationTime = AnimationsUtils.DEFAULT_ANIMATION_TIME.milliseconds

    /**
     * Kept in fields so that detach gets the same function instance that attach got; a fresh
     * lambda would not match.
     */
    private val onTic: (Unit) -> Unit = { onAnimationTic() }

    private val onPresentingViewInfo: (PresentingViewInfo) -> Unit = { present(it) }

    private val childRect = Rect()

    private val childSize = Point()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presentingViewInfoProducer.attach(onPresentingViewInfo)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presentingViewInfoProducer.detach(onPresentingViewInfo)
    }

    private fun present(info: PresentingViewInfo) {
        // Equal infos (the same view and equal properties) are ignored, so re-emitting one does
        // not restart the animation.
        if (info == current) return
        // A change that is still running is ended first, which removes its outgoing view, so each
        // change animates one old view against the new one.
        finishAnimation()
        old = current
        current = info
        info.view?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            addView(view)
        }
        started = SystemClock.uptimeMillis()
        percentage = 0f
        AnimationMetronome.attach(onTic)
        requestLayout()
    }

    private fun onAnimationTic() {
        // For example, 150 ms into a 300 ms animation gives 0.5; late ticks are clamped to 1.
        percentage = ((SystemClock.uptimeMillis() - started).toFloat() / animationTime).coerceAtMost(1f)
        if (percentage >= 1f) finishAnimation()
        requestLayout()
    }

    private fun finishAnimation() {
        AnimationMetronome.detach(onTic)
        percentage = 1f
        // The outgoing view is kept when it is also the incoming view, as when only its properties
        // changed.
        old?.view?.let { if (it !== current.view) removeView(it) }
        old = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec)
        }
        // Outside a change the old size is the new one, so the interpolators stay at it.
        val oldView = if (old != null) old?.view else current.view
        val newView = current.view
        setMeasuredDimension(
                resolveSize(presenterViewInfo.horizontalSizeInterpolator.getSize(
                        widthMeasureSpec, oldView?.measuredWidth, newView?.measuredWidth, percentage), widthMeasureSpec),
                resolveSize(presenterViewInfo.verticalSizeInterpolator.getSize(
                        heightMeasureSpec, oldView?.measuredHeight, newView?.measuredHeight, percentage), heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The padded area that gravity places children within.
        val content = Rect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        // The old view moves toward its invisible side by percentage of its size, while the new
        // one starts a full size away from its visible side and reaches 0 offset at the end.
        old?.let { place(it, content, it.properties.invisibleContentHorizontalSide, percentage) }
        place(current, content, current.properties.visibleContentHorizontalSide, 1f - percentage)
    }

    /**
     * Places the view by its gravity, moved toward side by part of its size.
     */
    private fun place(info: PresentingViewInfo, content: Rect, side: Side, part: Float) {
        val view = info.view ?: return
        childSize.set(view.measuredWidth, view.measuredHeight)
        // Gravity writes the child's unshifted bounds into childRect, mirrored when the layout is
        // RTL.
        info.properties.gravity.apply(childSize, content, !isLTR(), childRect)
        // START and END flip direction under RTL, so the view always enters from the side named
        // for the reading direction.
        val sign = when (side) {
            Side.START -> if (isLTR()) -1 else 1
            Side.END -> if (isLTR()) 1 else -1
            Side.TOP -> -1
            Side.BOTTOM -> 1
        }
        // For example, part 0.25, width 200 and END in LTR give dx = 50, a quarter of the width to
        // the right.
        val dx = if (side.horizontal) (sign * part * childSize.x).toInt() else 0
        val dy = if (side.horizontal) 0 else (sign * part * childSize.y).toInt()
        view.layout(childRect.left + dx, childRect.top + dy, childRect.right + dx, childRect.bottom + dy)
    }

}
