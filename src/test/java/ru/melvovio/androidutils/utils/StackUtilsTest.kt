/*
 * Checks that peekOrNull and popOrNull return the top element in last-in order and give null on an
 * empty stack.
 */
package ru.melvovio.androidutils.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Stack

class StackUtilsTest {

    @Test
    fun popAndPeekReturnNullOnEmptyStack() {
        val stack = Stack<Int>()
        stack.push(1)
        stack.push(2)
        assertEquals(2, stack.peekOrNull())
        assertEquals(2, stack.popOrNull())
        assertEquals(1, stack.popOrNull())
        assertNull(stack.peekOrNull())
        assertNull(stack.popOrNull())
    }
}
