// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils

fun Int.takeIfPositive(): Int? = takeIf { it > 0 }

fun Float.takeIfPositive(): Float? = takeIf { it > 0 }

fun Boolean.toInt(): Int = if (this) 1 else 0

fun <T> Boolean.handle(ifTrue: T, ifFalse: T): T = if (this) ifTrue else ifFalse

fun <T> T.applyNullable(block: ((T) -> Unit)?): T {
    block?.invoke(this)
    return this
}
