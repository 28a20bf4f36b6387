/*
 * Size interpolators that a PresenterView uses for its width and its height.
 */
package ru.melvovio.androidutils.ui.view.view_presenter

data class PresenterViewInfo(
        val horizontalSizeInterpolator: SizeInterpolator = SizeInterpolator(),
        val verticalSizeInterpolator: SizeInterpolator = SizeInterpolator()
)
