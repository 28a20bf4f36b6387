/*
 * DialogLayer is a full-size layer that centres one content view inside margins, draws a container
 * behind it and dismisses itself on taps outside it. create sets info and the builder, and
 * afterCreate then builds the content lazily and adds it as the only child. onMeasure gives the
 * content at-most specs within the margins. onLayout centres it and records its bounds in
 * panelRect, which both the container drawer and onTouchEvent's hit test use. dispatchDraw paints
 * the container first, so the content draws over it.
 */
package ru.melvovio.androidutils.ui.view.dialog_layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import ru.melvovio.androidutils.ui.view.dialog_layer.container.DialogContainerDrawer
import ru.melvovio.androidutils.ui.view.dialog_layer.view.DialogView
import ru.melvovio.androidutils.ui.view.dialog_layer.view.DialogViewBuilder
import ru.melvovio.androidutils.ui.view.layer.layer.Layer
import ru.melvovio.androidutils.ui.view.layer.layer.LayerState
import ru.melvovio.androidutils.ui.view.layer.layer.ManagerConnector
import ru.melvovio.androidutils.ui.view.layer.manager.LayerManagerConnector
import ru.melvovio.androidutils.ui.view.utils.getMaxMeasurement
import ru.melvovio.androidutils.ui.view.utils.makeAtMostMeasureSpec
import ru.melvovio.androidutils.ui.view.utils.setSoftwareRendering
import kotlin.math.min

class DialogLayer(
    context: Context
) : ViewGroup(context), Layer {

    companion object {

        /**
         * Sets info and the builder right after construction, before afterCreate first reads them
         * through the lazy content and drawer.
         */
        fun <V : DialogView, I> create(
            context: Context,
            dialogViewBuilder: DialogViewBuilder<V, I>,
            info: DialogLayerInfo = DialogLayerInfo.DEFAULT
        ) = DialogLayer(context).also {
            it.info = info
            it.dialogViewBuilder = dialogViewBuilder
        }

    }

    override val view: DialogLayer = this

    override val transparent: Boolean = true

    private val panelRect = RectF()
    /**
     * Set by an ACTION_DOWN outside panelRect, and cleared by any event inside the panel or by the
     * dismissal itself.
     */
    private var downOnShadowing = false

    @ManagerConnector
    private lateinit var managerConnector: LayerManagerConnector
    @LayerState
    private lateinit var dialogViewBuilder: DialogViewBuilder<*, *>
    @LayerState
    private var info: DialogLayerInfo = DialogLayerInfo.DEFAULT

    /**
     * The first access is addView in afterCreate, so managerConnector and dialogViewBuilder must
     * be assigned by then, or lateinit access throws.
     */
    private val content: View by lazy {
        dialogViewBuilder.build(managerConnector)
    }

    /**
     * Lazy, so it is built from the info that create or a state restore sets after construction.
     */
    private val containerDrawer by lazy { DialogContainerDrawer(context, info.containerDrawerInfo) }

    /**
     * Each margin is the info dp value in pixels plus this view's padding on that side, e.g. 84 px
     * plus paddingLeft 10 gives 94.
     */
    private fun getContentMarginLeft() = info.marginHorizontal.getPxInt(context) + paddingLeft
    private fun getContentMarginTop() = info.marginVertical.getPxInt(context) + paddingTop
    private fun getContentMarginRight() = info.marginHorizontal.getPxInt(context) + paddingRight
    private fun getContentMarginBottom() = info.marginVertical.getPxInt(context) + paddingBottom

    override fun afterCreate() {
        super.afterCreate()
        setSoftwareRendering()
        addView(content)
    }

    /**
     * Dismisses via goBack, once, when a gesture both starts and continues outside the panel. A
     * touch inside the panel clears the flag, so a drag that starts outside and moves in does not
     * dismiss. All events are consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when {
            panelRect.contains(event.x, event.y) -> downOnShadowing = false
            event.action == MotionEvent.ACTION_DOWN -> downOnShadowing = true
            downOnShadowing -> {
                downOnShadowing = false
                managerConnector.goBack()
            }
        }
        return true
    }

    /**
     * Drawing before super keeps the container beneath the child content.
     */
    override fun dispatchDraw(canvas: Canvas) {
        containerDrawer.draw(canvas)
        super.dispatchDraw(canvas)
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // With width 1080 and side margins of 94 each, the limit is 892, and a 600-wide content
        // gets contentLeft 94 + 146 = 240.
        val maxContentWidth = width - getContentMarginLeft() - getContentMarginRight()
        val maxContentHeight = height - getContentMarginTop() - getContentMarginBottom()
        // Clamps content that measured larger than the space, so it never overlaps the margins.
        val contentWidth = min(content.measuredWidth, maxContentWidth)
        val contentHeight = min(content.measuredHeight, maxContentHeight)
        val contentLeft = getContentMarginLeft() + (maxContentWidth - contentWidth) / 2
        val contentTop = getContentMarginTop() + (maxContentHeight - contentHeight) / 2
        content.layout(
            contentLeft,
            contentTop,
            contentLeft + contentWidth,
            contentTop + contentHeight
        )
        // Panel bounds match the content exactly and drive both the touch hit test and the
        // container shape.
        panelRect.set(
            contentLeft.toFloat(),
            contentTop.toFloat(),
            (contentLeft + contentWidth).toFloat(),
            (contentTop + contentHeight).toFloat()
        )
        containerDrawer.layout(panelRect)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        val width = getMaxMeasurement(widthMeasureSpec, 0)
        val height = getMaxMeasurement(heightMeasureSpec, 0)
        setMeasuredDimension(width, height)
        // Content gets at-most specs of this size minus the margins on each axis.
        content.measure(
            makeAtMostMeasureSpec(width
                .minus(getContentMarginLeft())
                .minus(getContentMarginRight())),
            makeAtMostMeasureSpec(height
                .minus(getContentMarginTop())
                .minus(getContentMarginBottom()))
        )
    }

    /**
     * Adds nothing beyond the Layer default.
     */
    override fun beforeDestroy() {
        super.beforeDestroy()
    }

}
