package ru.melvovio.androidutils.ui.view.layer.manager

import ru.melvovio.androidutils.ui.view.layer.layer.LayerWrapper

/**
 * The layers of a LayerManager, the top one last. Only the visible ones (the top one and those seen
 * through it, down to the first that is not transparent) are kept created; the others are released
 * and built again when they are uncovered.
 */
class LayersStack {

    private val wrappers = ArrayList<LayerWrapper>()

    val peek: LayerWrapper?
        get() = wrappers.lastOrNull()

    val isEmpty: Boolean
        get() = wrappers.isEmpty()

    /**
     * The bottom layer stays.
     */
    val canPoll: Boolean
        get() = wrappers.size > 1

    fun push(wrapper: LayerWrapper) {
        wrappers.add(wrapper)
        updateCreated()
    }

    fun pollOrNull(): LayerWrapper? {
        if (!canPoll) return null
        // The removed wrapper is not released here; updateCreated only touches wrappers still in
        // the list, so the caller owns it.
        return wrappers.removeAt(wrappers.lastIndex).also { updateCreated() }
    }

    fun clear() {
        // Each layer is released before the list drops its wrapper.
        wrappers.forEach { it.release() }
        wrappers.clear()
    }

    /**
     * Iterates a copy, so action may change the stack without breaking the loop.
     */
    fun forEach(action: (LayerWrapper) -> Unit) = wrappers.toList().forEach(action)

    fun forEachVisibleLayer(action: (LayerWrapper) -> Unit) = visible().forEach(action)

    fun invalidateAllExistenceLayers() = wrappers.forEach { it.existenceLayer?.view?.invalidate() }

    private fun visible(): List<LayerWrapper> {
        // The topmost opaque layer and all above it are visible. E.g. [opaque, opaque,
        // transparent] gives indices 1 and 2. With no opaque layer, -1 is coerced to 0 and all are
        // visible.
        val firstOpaque = wrappers.indexOfLast { !it.transparent }.coerceAtLeast(0)
        // subList is a view of the list; it is copied so later pushes and polls do not change the
        // result.
        return wrappers.subList(firstOpaque, wrappers.size).toList()
    }

    private fun updateCreated() {
        val visible = visible()
        // Visible wrappers are created, the others released.
        wrappers.forEach { if (it in visible) it.get() else it.release() }
    }

}
