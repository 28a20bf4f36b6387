/*
 * Parcels a pager's superclass state and its page stack as a count followed by one Bundle per
 * page, each saved under its index as the key. The Parcel constructor reads the same fields in the
 * same order and pushes pages from index 0 upward, so the bottom page ends up at the bottom again.
 */
package ru.melvovio.androidutils.ui.view.pager

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.util.Stack

class PagerState(
        val superState: Parcelable?,
        val stack: Stack<PageWrapper>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(superState, flags)
        parcel.writeInt(stack.size)
        stack.forEachIndexed { index, pageWrapper ->
            val pageBundle = Bundle()
            pageWrapper.saveToBundle(pageBundle, index.toString())
            parcel.writeBundle(pageBundle)
        }
    }

    override fun describeContents() = 0

    constructor(parcel: Parcel) : this(
            superState = parcel.readParcelable(PagerState::class.java.classLoader),
            stack = Stack<PageWrapper>().apply {
                // A missing bundle fails through !!, and each key must match the index string used
                // when writing.
                repeat(parcel.readInt()) { pageNum ->
                    parcel.readBundle(PagerState::class.java.classLoader)!!
                            .let { PageWrapper.createFromBundle(it, pageNum.toString()) }
                            .let { push(it) }
                }
            }
    )

    /**
     * Parcelable requires a static CREATOR field, which this named companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<PagerState> {
        override fun createFromParcel(parcel: Parcel) = PagerState(parcel)
        override fun newArray(size: Int): Array<PagerState?> = arrayOfNulls(size)
    }

}
