/*
 * Lets a shape either limit a canvas's drawing area or paint itself there.
 */
package ru.melvovio.androidutils.ui

import android.graphics.Canvas
import android.graphics.Paint

interface CanvasShape {

    fun clip(canvas: Canvas)

    fun draw(canvas: Canvas, paint: Paint)

}
