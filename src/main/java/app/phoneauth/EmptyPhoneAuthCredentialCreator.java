/*
 * Reads an EmptyPhoneAuthCredential from a safe parcel, skipping any fields present because the
 * type has none.
 */
package app.phoneauth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EmptyPhoneAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id. Every id is unknown here, so each
            // is skipped and the object still decodes.
            switch (0xFFFF & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EmptyPhoneAuthCredential();
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmptyPhoneAuthCredential[size];
    }
}
