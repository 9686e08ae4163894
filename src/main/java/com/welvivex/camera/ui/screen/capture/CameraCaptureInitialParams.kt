/*
 * Carries the camera screen's options, namely whether the measuring overlay is shown and which
 * preview follows a capture. They are parceled by hand as an int flag followed by the enum name.
 */
package com.welvivex.camera.ui.screen.capture

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

internal data class CameraCaptureInitialParams(
    val isMeasuring: Boolean,
    val preview: PreviewType,
) : InitialParams {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel.
        dest.writeInt(if (this.isMeasuring) 1 else 0)
        dest.writeString(this.preview.name)
    }

    class Creator : Parcelable.Creator<CameraCaptureInitialParams> {
        /**
         * PreviewType.valueOf throws when the stored name matches no constant.
         */
        override fun createFromParcel(source: Parcel) = CameraCaptureInitialParams(
            isMeasuring = source.readInt() != 0,
            preview = PreviewType.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<CameraCaptureInitialParams>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CameraCaptureInitialParams> = Creator()
    }
}
