package ru.melvovio.androidutils.ui.view.waiter.drawer

import android.graphics.Canvas

/**
 * Drawing contract for a waiter view: bounds are set via setBounds, drawing uses
 * visibilityPercentage, and preferred sizes supply the owning view's measured dimensions.
 */
interface WaiterDrawer {


    /**
     * Отрисовка
     * @param canvas - канвас, на котором рисовать
     */
    fun draw(
            canvas: Canvas,
            visibilityPercentage: Float
    )

    /**
     * Изменение границ
     * @param left - отступ слева
     * @param top - отступ сверху
     * @param right - отступ справа
     * @param bottom - отступ снизу
     */
    fun setBounds(
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
    )

    /**
     * @return предпочтительная ширина
     */
    fun getPreferredWidth(): Int

    /**
     * @return предпочтительная высота
     */
    fun getPreferredHeight(): Int

}
