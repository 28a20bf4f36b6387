/*
 * Stacks layer views on top of each other in a ViewGroup and fits each child to the navigator's
 * full size. showLayer pushes any preceding layers and then the new layer. Walking down from the
 * top, it adds views until the first opaque layer and releases the wrappers below it. With
 * clearStack, the old wrappers are held in a set and released once the new views are added. Saved
 * state carries the whole stack, and restoring rebuilds every child view from it.
 */
package ru.melvovio.androidutils.ui.view.layer_old

import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import java.util.LinkedList
import java.util.Stack
import ru.melvovio.androidutils.ui.view.utils.forEachChildren

//TODO animation
class LayerNavigatorOld(context: Context) : ViewGroup(context) {


    /**
     * Bottom-to-top order, so the wrapper pushed last is the top layer.
     */
    private var stack: Stack<LayerWrapperOld> = Stack()

    /**
     * Wrappers dropped by clearStack whose views stay attached until the new views are in place;
     * they are released in insertion order.
     */
    private val layerWrappersToRemoveAfterAnimation = LinkedHashSet<LayerWrapperOld>()

    private fun setStack(value: Stack<LayerWrapperOld>) {
        stack = value
        onStackChanged()
    }

    /**
     * Clears all children and re-adds each wrapper's view in stack order, so the bottom layer is
     * drawn first and the top layer last.
     */
    private fun onStackChanged() {
        removeAllViews()
        stack.forEach { pageWrapper ->
            pageWrapper.getLayer(context).view.also { addView(it) }
        }
    }

    fun showLayer(
            layerOld: LayerOld,
            clearStack: Boolean = false,
            precedingLayerOlds: List<LayerOld> = emptyList()
    ) {
        // This is read before clearing or pushing. Only a show into an empty navigator passes
        // animate as false, even when clearStack is set.
        val stackWasEmpty = stack.isEmpty()
        if (clearStack) {
            // The old views stay attached here, so the screen never goes empty before the new
            // views are added.
            layerWrappersToRemoveAfterAnimation.addAll(stack)
            stack.clear()
        }
        val layerWrapper = LayerWrapperOld(layerOld)
        // Preceding [A, B] with layer C gives [A, B, C], pushed in that order so C ends on top.
        val newLayersWrappers = precedingLayerOlds.map(::LayerWrapperOld) + layerWrapper
        newLayersWrappers.forEach(stack::push)
        separateNewLayerWrappersToShowAndToRelease(newLayersWrappers)
                .let { layersWrappers ->
                    showNewLayerWrappers(layersWrappers, !stackWasEmpty)
                }
    }

    private fun separateNewLayerWrappersToShowAndToRelease(
            newLayersWrapperOlds: List<LayerWrapperOld>
    ): List<LayerWrapperOld> {

        val layerWrappersToShow = LinkedList<LayerWrapperOld>()

        var notTransparentLayerFound = false
        // Top-down example: for [A opaque, B transparent, C transparent], C and B are kept, A is
        // kept and sets the flag, and anything below A is released. addFirst restores the
        // bottom-to-top order.
        newLayersWrapperOlds.reversed().forEach { layerWrapper ->

            if (notTransparentLayerFound) {
                // Hidden layers are released at once, but their wrappers stay on the stack.
                layerWrapper.releaseLayerWrapperAndRemoveItsLayerView()
                return@forEach
            }

            if (!layerWrapper.getLayer(context).isTransparent) {
                notTransparentLayerFound = true
            }

            layerWrappersToShow.addFirst(layerWrapper)
        }

        return layerWrappersToShow
    }

    private fun showNewLayerWrappers(
            layerWrapperOlds: List<LayerWrapperOld>,
            animate: Boolean
    ) {
        // New views are appended above the existing children, so they draw over older entries.
        layerWrapperOlds.forEach { layerWrapper ->
            layerWrapper.getLayer(context).view.also(::addView)
        }

        if (!animate) {
            removeLayerWrappersToRemoveAfterAnimation()
            return
        }

        //TODO animation
        removeLayerWrappersToRemoveAfterAnimation()
    }

    private fun removeLayerWrappersToRemoveAfterAnimation() {
        synchronized(layerWrappersToRemoveAfterAnimation) {
            layerWrappersToRemoveAfterAnimation.forEach { layerWrapper ->
                layerWrapper.releaseLayerWrapperAndRemoveItsLayerView()
            }
            layerWrappersToRemoveAfterAnimation.clear()
        }
    }

    /**
     * The view is removed only if the wrapper already holds a layer; the wrapper is then updated
     * with releaseLayer set.
     */
    private fun LayerWrapperOld.releaseLayerWrapperAndRemoveItsLayerView() {
        layerIfExists
                ?.view
                ?.also { removeView(it) }
        actualizeLayerState(releaseLayer = true)
    }

    /**
     * Uses this view's own width and height, not l, t, r, b, so every layer overlaps exactly.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        forEachChildren { view ->
            view.layout(0, 0, width, height)
        }
    }

    /**
     * States of other types go to ViewGroup unchanged. Otherwise the saved stack replaces the
     * current one.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is LayerNavigatorStateOld) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        setStack(state.stack)
    }

    /**
     * The returned state refers to the live stack object, which writeToParcel later writes out.
     */
    override fun onSaveInstanceState(): LayerNavigatorStateOld {

        // Every live layer, not only the top one, is brought up to date without being released,
        // because the navigator stays in use after saving.
        stack.forEach { it.actualizeLayerState(releaseLayer = false) }

        return LayerNavigatorStateOld(
                superState = super.onSaveInstanceState(),
                stack = stack
        )
    }

}
