/*
 * Lets code outside a view report that view's measured width and height.
 */
package ru.melvovio.androidutils.ui.view.prefered_size_view

interface MeasuredDemensionSetter {

    fun setMeasuredSize(width: Int, height: Int)

}
