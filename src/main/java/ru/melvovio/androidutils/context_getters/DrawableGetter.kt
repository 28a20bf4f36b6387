/*
 * Wraps a Context-to-Drawable function as a ContextGetter that is declared to depend on scale and
 * theme. The factories and map build new getters whose lambdas call get on the source getter with
 * the context they receive.
 */
package ru.melvovio.androidutils.context_getters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import ru.melvovio.androidutils.ui.drawables.EmptyDrawable
import ru.melvovio.androidutils.ui.drawables.HResourcesDrawable

class DrawableGetter(
        getter: (Context) -> Drawable
) : ContextGetter<Drawable>(
        listOf(
                ContextGetterDependency.SCALE,
                ContextGetterDependency.THEME
        ),
        getter
) {

    companion object {

        val EMPTY = DrawableGetter(EmptyDrawable)

        /**
         * The inner getter is picked anew for each context, and its Drawable is then read with
         * that same context.
         */
        fun choose(getter: (Context) -> DrawableGetter) = DrawableGetter { context ->
            getter(context).get(context)
        }

        fun color(color: ColorGetter) = DrawableGetter {
            ColorDrawable(color.get(it))
        }

    }

    /**
     * Returns the same Drawable instance for every context.
     */
    constructor(existenceDrawable: Drawable)
            : this({ existenceDrawable })

    constructor(resId: Int)
            : this({ HResourcesDrawable(it, resId) })

    fun map(converter: (Context, Drawable) -> Drawable) = DrawableGetter { context ->
        converter(context, get(context))
    }

}
