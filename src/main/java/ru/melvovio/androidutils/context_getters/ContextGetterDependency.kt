/*
 * Kinds of global change that a ContextGetter can register to be cleared on.
 */
package ru.melvovio.androidutils.context_getters

enum class ContextGetterDependency {

    SCALE,

    THEME,

    LANGUAGE

}
