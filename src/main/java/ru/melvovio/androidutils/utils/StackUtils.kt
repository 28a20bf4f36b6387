/*
 * Null-returning pop and peek for Stack, checking emptiness and acting under the stack's own lock.
 */
package ru.melvovio.androidutils.utils

import java.util.Stack

fun <T> Stack<T>.popOrNull(): T? = synchronized(this) {
    return@synchronized if (empty())
        null
    else
        pop()
}

fun <T> Stack<T>.peekOrNull(): T? = synchronized(this) {
    return@synchronized if (empty())
        null
    else
        peek()
}
