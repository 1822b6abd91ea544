/*
 * Rebuilds a PhoneAuthSessionCredentialBase from a safe parcel, reading the provider id, SMS code,
 * session value and nested credential data by id.
 */
package app.phoneauth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.CredentialData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PhoneAuthSessionCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String sessionValue = null;
        CredentialData credentialData = null;
        String smsCodeValue = null;
        String providerId = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Java matches case labels whatever their order, so listing default first changes
            // nothing; only ids 1 to 4 are read and the rest are skipped.
            switch(0xffff & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    providerId = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    smsCodeValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    sessionValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // Reads the nested object with CredentialData's own creator, mirroring
                    // writeParcelable on the writing side.
                    credentialData = SafeParcelReader.createParcelable(parcel, header, CredentialData.CREATOR);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PhoneAuthSessionCredentialBase(providerId, smsCodeValue, sessionValue, credentialData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneAuthSessionCredentialBase[size];
    }
}
