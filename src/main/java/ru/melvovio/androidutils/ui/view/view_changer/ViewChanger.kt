package ru.melvovio.androidutils.ui.view.view_changer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import ru.melvovio.androidutils.animations.AnimationMetronome
import ru.melvovio.androidutils.coroutines.createUIJob
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.view.utils.getDefaultMeasurement
import ru.melvovio.androidutils.ui.view.utils.horizontalPaddingSum
import ru.melvovio.androidutils.ui.view.utils.isLTR
import ru.melvovio.androidutils.ui.view.utils.observeWhenVisibleToUser
import ru.melvovio.androidutils.ui.view.utils.verticalPaddingSum
import ru.melvovio.androidutils.utils.runUi
import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.helpers.Box
import ru.melvovio.jutils.producer.Producer

/**
 * Shows one view at a time and animates to the next: the new view comes in from a side while the
 * old one leaves toward the opposite side. Views are pushed with showView, or a subclass says what
 * to show in getView and calls updateContent.
 */
@SuppressLint("ViewConstructor")
open class ViewChanger(
        context: Context,
        private val info: ViewChangerInfo
) : ViewGroup(context) {

    /**
     * Stays a child until the next change. Null when nothing is shown.
     */
    private var currentView: View? = null

    /**
     * The leaving view. Non-null only while a change animates; finishAnimation removes it.
     */
    private var oldView: View? = null

    private var fromSide = info.fromSide

    private var newViewOnTop = info.onTop

    /**
     * uptimeMillis at the start of the current change.
     */
    private var animationStarted = 0L

    private var animationTime = 0L

    /**
     * Progress of the change from 0 to 1. It is 1 whenever no change runs.
     */
    private var percentage = 1f

    private val uiJob = createUIJob()

    /**
     * A single lambda instance, so detach matches the one attached.
     */
    private val onTic: (Unit) -> Unit = { onAnimationTic() }

    private val childRect = Rect()

    private val childSize = Point()

    fun getPreferredAnimationTime(): TimeValue = info.animationTime

    /**
     * Shows view (none for null), coming in from fromSide over animationTime; a change still
     * running is finished first.
     */
    fun showView(
            view: View?,
            animationTime: TimeValue = info.animationTime,
            fromSide: Side = info.fromSide,
            onTop: Boolean = info.onTop
    ) {
        // Identity check: showing the same view again restarts nothing.
        if (view === currentView) return
        // Ending any running change removes its old view first, so at most two children exist at a
        // time.
        finishAnimation()
        oldView = currentView
        currentView = view
        this.fromSide = fromSide
        newViewOnTop = onTop
        // A view has only one parent, so it is taken from the previous one first.
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        // Index 0 draws the new view under the old one; appending draws it over.
        view?.let { if (onTop) addView(it) else addView(it, 0) }
        this.animationTime = animationTime.milliseconds
        // A zero or negative time, or null replacing null, skips the animation, and
        // finishAnimation then removes the old view at once.
        if (this.animationTime <= 0 || oldView == null && view == null) {
            finishAnimation()
        } else {
            animationStarted = SystemClock.uptimeMillis()
            percentage = 0f
            AnimationMetronome.attach(onTic)
        }
        requestLayout()
    }

    /**
     * The view to show; by default the one shown now.
     */
    protected open fun getView(): View? = currentView

    protected fun updateContent() = showView(getView())

    protected fun requireUiThread() = check(Looper.myLooper() == Looper.getMainLooper()) {
        "Must be called on the UI thread"
    }

    /**
     * Hands the producer's values to onChanged on the UI thread while this view is visible to the
     * user; with ignoreIfEquals a value equal to the one handed before is skipped.
     */
    protected fun <T> Producer<T>.doWithUiContext(onChanged: (T) -> Unit, ignoreIfEquals: Boolean = true) {
        var last: Box<T>? = null
        observeWhenVisibleToUser(this@ViewChanger) { value ->
            runUi {
                // Box tells a handed-over null apart from nothing handed yet.
                if (ignoreIfEquals && last?.let { it.value == value } == true) return@runUi
                last = Box(value)
                onChanged(value)
            }
        }
    }

    /**
     * A block run on the UI thread once started.
     */
    inner class JobContainer(private val block: suspend () -> Unit) {

        fun start() {
            uiJob.launch { block() }
        }

    }

    private fun onAnimationTic() {
        // Example: started 100 ms ago with animationTime 300, this gives about 0.33. Past 300 ms
        // it is held at 1.
        percentage = ((SystemClock.uptimeMillis() - animationStarted).toFloat() / animationTime).coerceAtMost(1f)
        if (percentage >= 1f) finishAnimation() else updateTranslations()
        invalidate()
    }

    private fun finishAnimation() {
        AnimationMetronome.detach(onTic)
        percentage = 1f
        // The old view is removed only here, so it stays drawn while it leaves.
        oldView?.let { removeView(it) }
        oldView = null
        updateTranslations()
    }

    /**
     * The new view moves in from fromSide and the old one out toward the opposite side, each by
     * scrollFactor times its size.
     */
    private fun updateTranslations() {
        currentView?.translate(fromSide, 1f - info.showInterpolator.getInterpolation(percentage))
        oldView?.translate(fromSide.opposite, info.hideInterpolator.getInterpolation(percentage))
    }

    private fun View.translate(side: Side, part: Float) {
        val sign = when (side) {
            // START is left in LTR and right in RTL. The sign is negative toward the left and up.
            Side.START -> if (this@ViewChanger.isLTR()) -1 else 1
            Side.END -> if (this@ViewChanger.isLTR()) 1 else -1
            Side.TOP -> -1
            Side.BOTTOM -> 1
        }
        // Example: scrollFactor 1, part 0.5 and width 200 shift the view by 100 px.
        val shift = sign * part * info.scrollFactor
        translationX = if (side.horizontal) shift * width else 0f
        translationY = if (side.horizontal) 0f else shift * height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Every child is measured, the leaving one included, so the changer fits the larger of
            // them.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            width = maxOf(width, child.measuredWidth)
            height = maxOf(height, child.measuredHeight)
        }
        // With no child and slapToZeroForNullView, the changer measures 0 on both axes, padding
        // included.
        val empty = childCount == 0 && info.slapToZeroForNullView
        setMeasuredDimension(
                getDefaultMeasurement(widthMeasureSpec, if (empty) 0 else width + horizontalPaddingSum),
                getDefaultMeasurement(heightMeasureSpec, if (empty) 0 else height + verticalPaddingSum)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val content = Rect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            childSize.set(child.measuredWidth, child.measuredHeight)
            // Gravity gets the RTL flag so start and end mirror.
            info.gravity.apply(childSize, content, !isLTR(), childRect)
            child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom)
        }
        // Layout sets width and height, so translations derived from them are redone after it.
        updateTranslations()
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val result = super.drawChild(canvas, child, drawingTime)
        val drawer = info.viewDecorationDrawer
        // Decoration runs only while a change is under way, once for each child, after that child
        // is drawn.
        if (drawer != null && oldView != null) {
            val showing = child === currentView
            canvas.save()
            // Moves the canvas to the child's drawn top-left, translation included, as the drawer
            // expects.
            canvas.translate(child.left + child.translationX, child.top + child.translationY)
            // The last argument is true for the shown view when newViewOnTop, and otherwise for
            // the old one.
            drawer.draw(canvas, child, showing, percentage, info.scrollFactor, showing == newViewOnTop)
            canvas.restore()
        }
        return result
    }

}
