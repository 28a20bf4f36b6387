/*
 * Holds one ratio, iconSizeByDiameter, for the circle icon button, plus a shared DEFAULT instance
 * set to 3/7.
 */
package ru.melvovio.androidutils.ui.view.buttons.circle.icon

data class CircleIconButtonInfo(
        val iconSizeByDiameter: Float
) {
    companion object {

        private const val DEFAULT_ICON_SIZE_BY_DIAMETER = 3f / 7f

        val DEFAULT = CircleIconButtonInfo(
                iconSizeByDiameter = DEFAULT_ICON_SIZE_BY_DIAMETER
        )

    }
}
