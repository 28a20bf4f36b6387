/*
 * Carries the ViewGroup's own saved state and the layer stack through a Parcel. Writing puts the
 * super state first, then the stack size, then each wrapper from bottom to top. The Parcel
 * constructor reads them in that same order and pushes each wrapper, so the original top stays on
 * top.
 */
package ru.melvovio.androidutils.ui.view.layer_old

import android.os.Parcel
import android.os.Parcelable
import java.util.Stack

class LayerNavigatorStateOld(
        val superState: Parcelable?,
        val stack: Stack<LayerWrapperOld>
) : Parcelable {

    constructor(parcel: Parcel) : this(
            superState = parcel.readParcelable(LayerNavigatorStateOld::class.java.classLoader),
            stack = Stack<LayerWrapperOld>().also { stack ->
                parcel.readInt().also { stackSize ->
                    repeat(stackSize) {
                        stack.push(LayerWrapperOld(parcel))
                    }
                }
            }
    )

    override fun writeToParcel(
            parcel: Parcel,
            flags: Int
    ) {
        parcel.writeParcelable(
                superState,
                flags
        )
        // The count tells the reader how many wrapper records follow.
        parcel.writeInt(stack.size)
        stack.forEach { wrapper ->
            wrapper.saveToParcel(parcel)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LayerNavigatorStateOld> {

        override fun createFromParcel(parcel: Parcel): LayerNavigatorStateOld = LayerNavigatorStateOld(
                parcel = parcel
        )

        override fun newArray(size: Int): Array<LayerNavigatorStateOld?> = arrayOfNulls(size)

    }

}
