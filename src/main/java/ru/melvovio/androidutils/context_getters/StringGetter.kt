/*
 * Wraps a Context-to-String function as a ContextGetter that is declared to depend on language,
 * and builds larger getters out of smaller ones. Each plus wraps both operands in the vararg
 * constructor, which joins their results for the given context with no separator. Map and the case
 * helpers transform that result.
 */
package ru.melvovio.androidutils.context_getters

import android.content.Context
import java.util.Locale

class StringGetter(
        getter: (Context) -> String
) : ContextGetter<String>(
        listOf(ContextGetterDependency.LANGUAGE),
        getter
) {

    companion object {
        val EMPTY = StringGetter("")
    }

    constructor(
            existenceString: String
    ) : this({ existenceString })

    constructor(
            resId: Int,
            vararg params: Any
    ) : this({ it.getString(resId, *params) })

    /**
     * With no getters, the join yields an empty string. For example, the getters "a" and "b" give
     * "ab".
     */
    constructor(vararg stringGetters: StringGetter)
            : this({ context ->
        stringGetters.joinToString("") { it.get(context) }
    })


    operator fun plus(other: StringGetter) =
            StringGetter(this, other)

    operator fun plus(string: String) = plus(string.toGetter())

    operator fun plus(int: Int) = plus(int.toString())

    operator fun plus(float: Float) = plus(float.toString())

    operator fun plus(long: Long) = plus(long.toString())

    operator fun plus(double: Double) = plus(double.toString())

    operator fun plus(char: Char) = plus(char.toString())

    fun map(converter: (Context, String) -> String): StringGetter = StringGetter { context ->
        converter(context, get(context))
    }

    /**
     * Uses the JVM default locale, not the locale of the context's configuration.
     */
    fun toUpperCase() = map { _, string ->
        string.uppercase(Locale.getDefault())
    }

    fun toLowerCase() = map { _, string ->
        string.lowercase(Locale.getDefault())
    }

}
