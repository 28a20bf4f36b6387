/*
 * A Parcelable carrying the view's super state plus the page stack, with each wrapper written as
 * its own Bundle.
 */
package ru.melvovio.androidutils.ui.view.pager.future

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.util.Stack

class PagerState(
        val superState: Parcelable,
        val stack: Stack<PageWrapper>
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes: super state, count, then one bundle per page.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(PagerState::class.java.classLoader),
            Stack<PageWrapper>().also { stack ->
                val count = parcel.readInt()
                for (pageNum in 0 until count) {
                    val pageBundle = parcel.readBundle(PagerState::class.java.classLoader)
                    // Index 0 is the bottom of the stack, so pushing in read order rebuilds the
                    // original order.
                    val pageWrapper = PageWrapper.createFromBundle(pageBundle, pageNum.toString())
                    stack.push(pageWrapper)
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(superState, flags)
        parcel.writeInt(stack.size)
        stack.forEachIndexed { index, pageWrapper ->
            val pageBundle = Bundle().apply {
                // Each wrapper uses its index as key prefix, e.g. "1.state" for the second page.
                pageWrapper.saveToBundle(this, index.toString())
            }
            parcel.writeBundle(pageBundle)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PagerState> {
        override fun createFromParcel(parcel: Parcel) = PagerState(parcel)
        override fun newArray(size: Int): Array<PagerState?> = arrayOfNulls(size)
    }

}
