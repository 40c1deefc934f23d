/*
 * Defines the ways a device can be added, as values that Android can pass through a Parcel, for
 * example inside an Intent or a Bundle. AddTypeDefault and AddTypeEight are singletons with no
 * data of their own. The seven classes AddTypeOne to AddTypeSeven each carry one integer, addType.
 * Every subtype writes exactly one int in writeToParcel, and its Creator reads exactly one int
 * back, so the two sides stay in step. Each subtype exposes its own static CREATOR, which Android
 * finds by class name when it rebuilds the object.
 */
package app.adddevice

import android.os.Parcel
import android.os.Parcelable

/**
 * The parent writes no fields of its own, so the parcel holds only what each subtype writes. With
 * Parcel.writeParcelable, Android writes the concrete class name before that data, and this is how
 * the matching CREATOR is chosen on read.
 */
sealed class AddDeviceType : Parcelable {
    /**
     * Singleton case. Rebuilding it returns this same instance, so identity checks such as ===
     * still hold after a round trip through a Parcel.
     */
    object AddTypeDefault : AddDeviceType() {
        class AddTypeDefaultCreator : Parcelable.Creator<AddTypeDefault> {
            override fun createFromParcel(parcel: Parcel): AddTypeDefault {
                // Consumes the placeholder int written by writeToParcel so the read position
                // matches the write. Dropping this read would shift every later value read from
                // the same parcel.
                parcel.readInt()
                // Returns the singleton instead of building a new instance, because an object
                // cannot be constructed.
                return AddTypeDefault
            }

            override fun newArray(size: Int): Array<AddTypeDefault?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero means the written data holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value 1 is only a placeholder that keeps the layout at one int, the same as the
            // classes that carry data. The Creator reads it and ignores it.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AddTypeDefault> = AddTypeDefaultCreator()
    }

    /**
     * Carries one integer that survives a round trip: AddTypeOne(5) writes 5, and createFromParcel
     * reads 5 to give a new AddTypeOne(5). The class does not override equals, so the rebuilt copy
     * is a different instance from the one that was written.
     */
    class AddTypeOne(
        private val addType: Int
    ) : AddDeviceType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This must be the only value written, because the Creator reads back exactly one int.
            dest.writeInt(addType)
        }

        class AddTypeOneCreator : Parcelable.Creator<AddTypeOne> {
            override fun createFromParcel(parcel: Parcel): AddTypeOne {
                // Reads the int in the same position writeToParcel wrote it.
                return AddTypeOne(parcel.readInt())
            }

            override fun newArray(size: Int): Array<AddTypeOne?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddTypeOne> = AddTypeOneCreator()
        }
    }

    /**
     * Same layout and round trip as AddTypeOne: one int, read back into a new instance.
     */
    class AddTypeTwo(
        private val addType: Int
    ) : AddDeviceType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(addType)
        }

        class AddTypeTwoCreator : Parcelable.Creator<AddTypeTwo> {
            override fun createFromParcel(parcel: Parcel): AddTypeTwo {
                return AddTypeTwo(parcel.readInt())
            }

            override fun newArray(size: Int): Array<AddTypeTwo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddTypeTwo> = AddTypeTwoCreator()
        }
    }

    /**
     * Same single-int layout as AddTypeOne.
     */
    class AddTypeThree(
        private val addType: Int
    ) : AddDeviceType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(addType)
        }

        class AddTypeThreeCreator : Parcelable.Creator<AddTypeThree> {
            override fun createFromParcel(parcel: Parcel): AddTypeThree {
                return AddTypeThree(parcel.readInt())
            }

            override fun newArray(size: Int): Array<AddTypeThree?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddTypeThree> = AddTypeThreeCreator()
        }
    }

    /**
     * Same single-int layout as AddTypeOne.
     */
    class AddTypeFour(
        private val addType: Int
    ) : AddDeviceType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(addType)
        }

        class AddTypeFourCreator : Parcelable.Creator<AddTypeFour> {
            override fun createFromParcel(parcel: Parcel): AddTypeFour {
                return AddTypeFour(parcel.readInt())
            }

            override fun newArray(size: Int): Array<AddTypeFour?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddTypeFour> = AddTypeFourCreator()
        }
    }

    /**
     * Same single-int layout as AddTypeOne.
     */
    class AddTypeFive(
        private val addType: Int
    ) : AddDeviceType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(addType)
        }

        class AddTypeFiveCreator : Parcelable.Creator<AddTypeFive> {
            override fun createFromParcel(parcel: Parcel): AddTypeFive {
                return AddTypeFive(parcel.readInt())
            }

            override fun newArray(size: Int): Array<AddTypeFive?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddTypeFive> = AddTypeFiveCreator()
        }
    }

    /**
     * Same single-int layout as AddTypeOne.
     */
    class AddTypeSix(
        private val addType: Int
    ) : AddDeviceType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(addType)
        }

        class AddTypeSixCreator : Parcelable.Creator<AddTypeSix> {
            override fun createFromParcel(parcel: Parcel): AddTypeSix {
                return AddTypeSix(parcel.readInt())
            }

            override fun newArray(size: Int): Array<AddTypeSix?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddTypeSix> = AddTypeSixCreator()
        }
    }

    /**
     * Same single-int layout as AddTypeOne.
     */
    class AddTypeSeven(
        private val addType: Int
    ) : AddDeviceType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(addType)
        }

        class AddTypeSevenCreator : Parcelable.Creator<AddTypeSeven> {
            override fun createFromParcel(parcel: Parcel): AddTypeSeven {
                return AddTypeSeven(parcel.readInt())
            }

            override fun newArray(size: Int): Array<AddTypeSeven?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddTypeSeven> = AddTypeSevenCreator()
        }
    }

    /**
     * Second singleton. It follows the same placeholder scheme as AddTypeDefault.
     */
    object AddTypeEight : AddDeviceType() {
        class AddTypeEightCreator : Parcelable.Creator<AddTypeEight> {
            override fun createFromParcel(parcel: Parcel): AddTypeEight {
                // Discards the placeholder int so the parcel's read position stays aligned.
                parcel.readInt()
                return AddTypeEight
            }

            override fun newArray(size: Int): Array<AddTypeEight?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Placeholder value. The Creator ignores it.
            dest.writeInt(1)
        }

        /**
         * Static CREATOR field on the object's class, found by Android through reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddTypeEight> = AddTypeEightCreator()
    }
}
