/*
 * Times the show or hide animation of a group of layer containers. Progress is taken from the
 * clock on each layout call, measured from when the bunch was built.
 */
package ru.melvovio.androidutils.ui.view.layer

import ru.melvovio.jutils.TimeValue

class LayersBunch(
        val layerContainers: List<LayerContainer>,
        private val shiftInfo: LayerShiftInfo
) {

    /**
     * Captured at construction, so the clock starts when a transaction creates the bunch, not at
     * the first layout.
     */
    private val started = TimeValue.now()

    var animationPercentage = 0f
        private set

    var finished = false
        private set

    fun layout(
            left: Int,
            top: Int,
            width: Int,
            height: Int
    ): Boolean {

        // Once finished, layout returns true without recomputing progress.
        if (finished) return true

        animationPercentage = calcAnimationPercentage()
        finished = animationPercentage >= 1f

        // Showing runs the raw offset from 1 down to 0 and hiding from 0 up to 1; at progress 0.25
        // a show has a raw offset of 0.75.
        val offsetPercentageRaw = if (shiftInfo.showing) 1f - animationPercentage else animationPercentage
        val offsetPercentage = shiftInfo.interpolator.getInterpolation(offsetPercentageRaw)
        shiftInfo.fromOrToSide

        TODO()
    }

    private fun calcAnimationPercentage(): Float {
        val animationPeriod = shiftInfo.animationTime.milliseconds
        // A zero or negative period finishes at once and also avoids dividing by zero.
        if (animationPeriod <= 0L) return 1f
        val animatingTime = System.currentTimeMillis() - started.milliseconds
        if (animatingTime >= animationPeriod) return 1f
        // For example, 150 ms into a 600 ms animation gives 0.25.
        return animatingTime.toFloat() / animationPeriod
    }

}
