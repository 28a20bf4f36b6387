/*
 * Context-keyed getters that register by dependency so that global managers can clear them. Each
 * instance adds itself to a static per-dependency container when it is constructed. ThemeManager
 * and ScaleManager callbacks, attached when the companion initializes, call clear on every getter
 * in the matching container.
 */
package ru.melvovio.androidutils.context_getters

import android.content.Context
import ru.melvovio.androidutils.ui.utils.ScaleManager
import ru.melvovio.androidutils.ui.utils.ThemeManager
import ru.melvovio.jutils.getter.MutableGetter
import ru.melvovio.jutils.helpers.weak.WeaksContainer
import java.util.HashMap

open class ContextGetter<T : Any>(
    dependencies: Iterable<ContextGetterDependency> = emptyList(),
    getter: ((Context) -> T)
) : MutableGetter<Context, T>(getter = getter) {

    companion object {

        private val INSTANCES_WITH_DEPENDENCIES = HashMap<ContextGetterDependency, WeaksContainer<ContextGetter<*>>>()

        init {
            ThemeManager.attach {
                INSTANCES_WITH_DEPENDENCIES[ContextGetterDependency.THEME]?.reset()
            }
            ScaleManager.attach {
                INSTANCES_WITH_DEPENDENCIES[ContextGetterDependency.SCALE]?.reset()
            }
        }

        private fun WeaksContainer<ContextGetter<*>>.reset() =
                forEach { it.clear() }

    }


    /**
     * Runs once per listed dependency; an empty list leaves the getter in no container, so no
     * manager callback reaches it.
     */
    init {
        dependencies.forEach { dependency ->
            INSTANCES_WITH_DEPENDENCIES.getOrPut(dependency) {
                WeaksContainer()
            }.add(this)
        }
    }

    /**
     * Distinct instances are equal only when this one's existence is non-null and equals the
     * other's; a null existence makes them unequal.
     */
    override fun equals(other: Any?) =
            when {
                this === other -> true
                other !is ContextGetter<*> -> false
                else -> existence?.let { it == other.existence } ?: false
            }

    /**
     * Matches equals: a null existence hashes to 0.
     */
    override fun hashCode(): Int = existence?.hashCode() ?: 0

}
