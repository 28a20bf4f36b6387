/*
 * A stack of pages whose overridden members each delegate unchanged to java.util.Stack.
 */
package ru.melvovio.androidutils.ui.view.pager

import java.util.Stack

abstract class PagerPagesStack : Stack<Page<*>>() {

    override fun lastIndexOf(element: Page<*>) =
            super.lastIndexOf(element)

    override fun contains(element: Page<*>) =
            super.contains(element)

    override fun indexOf(element: Page<*>) =
            super.indexOf(element)

    /**
     * removeAt removes by position and remove removes by element equality, both through Stack.
     */
    override fun removeAt(index: Int) =
            super.removeAt(index)

    override fun remove(element: Page<*>) =
            super.remove(element)

    override val size: Int
        get() = super.size

}
