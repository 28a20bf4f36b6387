package ru.melvovio.androidutils.ui.view.label

/**
 * One line of a label: its text and width, and where LabelLines placed it.
 */
internal class LabelLine(
    var text: String,
    var width: Float
) {

    /**
     * left and bottom are relative to LabelLines.offset; Label adds the offset when drawing.
     */
    var left = 0f

    var bottom = 0f

}
