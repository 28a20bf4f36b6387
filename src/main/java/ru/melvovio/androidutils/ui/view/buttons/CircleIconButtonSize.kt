package ru.melvovio.androidutils.ui.view.buttons

import ru.melvovio.androidutils.context_getters.DpPxGetter

/**
 *
 * Размеры иконки и теней задаются относительно diameter.
 * Это позволяет изменить их пропорционально изменению diameter
 *
 */
class CircleIconButtonSize(
    /**
     * Диаметр кнопки
     */
    val diameter: DpPxGetter = DpPxGetter.fromDp(56f),
    /**
     * Отношение диаметра иконки к диаметру кнопки
     */
    val iconSizeByDiameter: Float = DEFAULT_ICON_SIZE_BY_DIAMETER,
    /**
     * Смешение тени по оси y в сравнении с диаметром кнопки [0.0 .. 1.0]
     */
    val shadowOffsetByDiameter: Float = 0.1f,
    /**
     * Размер размытия тени в сравнении с диаметром кнопки [0.0 .. 1.0]
     */
    val shadowBlurByDiameter: Float = 0.1f,
    /**
     * Смешение тени по оси y в сравнении с диаметром кнопки, если кнопка нажата, [0.0 .. 1.0]
     */
    val shadowOffsetByDiameterPressed: Float = shadowOffsetByDiameter * 0.5f,
    /**
     * Размер размытия тени в сравнении с диаметром кнопки, если кнопка нажата, [0.0 .. 1.0]
     */
    val shadowBlurByDiameterPressed: Float = shadowBlurByDiameter * 0.5f
) {

    companion object {

        /**
         * Icon takes 12/28 of the diameter, about 24dp on the default 56dp button.
         */
        private const val DEFAULT_ICON_SIZE_BY_DIAMETER = 12f / 28f

        /**
         * Pressed shadow defaults to half the released offset and blur, so the button appears to
         * sink when pressed.
         */
        val DEFAULT = CircleIconButtonSize()

    }

}
