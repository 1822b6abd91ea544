package app.phoneauth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.kn;

/**
 * Skips every field it meets, so parcels carrying extra fields still read.
 */
public final class EmptyPhoneAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = kn.m(parcel);
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (0xFFFF & header) {
                default:
                    kn.i(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        kn.h(parcel, end);
        return new EmptyPhoneAuthCredential();
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmptyPhoneAuthCredential[size];
    }
}
