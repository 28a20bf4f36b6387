package ru.melvovio.androidutils.ui.drawables

import android.content.Context
import android.graphics.drawable.DrawableWrapper
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat

/**
 * The drawable of a resource, loaded for context.
 */
class HResourcesDrawable(context: Context, @DrawableRes resId: Int) :
        DrawableWrapper(ContextCompat.getDrawable(context, resId))
