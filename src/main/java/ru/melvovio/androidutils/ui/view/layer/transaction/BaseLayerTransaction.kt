/*
 * Drives a layer fading in or out. start creates the layer if needed and attaches a tick callback.
 * Each tick sets progress from the elapsed time and sets the view's alpha from the interpolated
 * progress through the subclass's getVisibility. On reaching 1 it detaches, runs onEnd and reports
 * to onFinished. A show maps progress straight to visibility; a hide inverts it and releases the
 * layer at the end.
 */
package ru.melvovio.androidutils.ui.view.layer.transaction

import android.os.SystemClock
import android.view.animation.Interpolator
import ru.melvovio.androidutils.animations.AnimationMetronome
import ru.melvovio.androidutils.ui.view.layer.layer.LayerWrapper
import ru.melvovio.jutils.TimeValue

/**
 * A layer coming or going: its visibility moves between 0 and 1 over time, ticked by the
 * AnimationMetronome, and onFinished is called once it is done.
 */
abstract class BaseLayerTransaction(
    val layerWrapper: LayerWrapper,
    private val time: TimeValue,
    private val interpolator: Interpolator,
    private val onFinished: (BaseLayerTransaction) -> Unit
) {

    private var started = 0L

    private var progress = 0f

    /**
     * Held in one field so that detach gets the same lambda instance that attach got.
     */
    private val onTic: (Unit) -> Unit = { onAnimationTic() }

    val visibility: Float
        get() = getVisibility(interpolator.getInterpolation(progress))

    protected abstract fun getVisibility(progress: Float): Float

    protected open fun onEnd() = Unit

    fun start() {
        started = SystemClock.uptimeMillis()
        layerWrapper.get()
        AnimationMetronome.attach(onTic)
    }

    private fun onAnimationTic() {
        // A zero or negative time finishes on the first tick instead of dividing by zero;
        // otherwise 150 ms elapsed out of 300 gives 0.5, capped at 1.
        progress = if (time.milliseconds <= 0) 1f
        else ((SystemClock.uptimeMillis() - started).toFloat() / time.milliseconds).coerceAtMost(1f)
        // If the layer was released in the meantime, the alpha update is skipped.
        layerWrapper.existenceLayer?.view?.alpha = visibility
        if (progress < 1f) return
        AnimationMetronome.detach(onTic)
        onEnd()
        onFinished(this)
    }

    fun layout(left: Int, top: Int, right: Int, bottom: Int, rtl: Boolean) {
        layerWrapper.existenceLayer?.view?.layout(left, top, right, bottom)
    }

    fun invalidateLayer() {
        layerWrapper.existenceLayer?.view?.invalidate()
    }

}

class ShowLayerTransaction(
    layerWrapper: LayerWrapper,
    transactionInfo: TransactionInfo,
    val clearStack: Boolean,
    onFinished: (BaseLayerTransaction) -> Unit
) : BaseLayerTransaction(layerWrapper, transactionInfo.showTime, transactionInfo.showInterpolator, onFinished) {

    override fun getVisibility(progress: Float) = progress

}

/**
 * Releases the layer once it is hidden.
 */
class HideLayerTransaction(
    layerWrapper: LayerWrapper,
    transactionInfo: TransactionInfo,
    onFinished: (BaseLayerTransaction) -> Unit
) : BaseLayerTransaction(layerWrapper, transactionInfo.hideTime, transactionInfo.hideInterpolator, onFinished) {

    override fun getVisibility(progress: Float) = 1f - progress

    override fun onEnd() = layerWrapper.release()

}
