package app.phoneauth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.bi0;
import com.google.android.gms.internal.kn;

/**
 * Reads the fields written by PhoneAuthSessionCredentialBase; a field that is absent stays null.
 */
public final class PhoneAuthSessionCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = kn.m(parcel);
        String sessionValue = null;
        bi0 credentialData = null;
        String smsCodeValue = null;
        String providerId = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header hold the field id.
            switch(0xffff & header) {
                default:
                    // Unknown ids are skipped so newer writers stay readable.
                    kn.i(parcel, header);
                    break;
                case 1:
                    providerId = kn.u(parcel, header);
                    break;
                case 2:
                    smsCodeValue = kn.u(parcel, header);
                    break;
                case 3:
                    sessionValue = kn.u(parcel, header);
                    break;
                case 4:
                    credentialData = kn.b(parcel, header, bi0.CREATOR);
            }
        }

        kn.h(parcel, end);
        return new PhoneAuthSessionCredentialBase(providerId, smsCodeValue, sessionValue, credentialData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneAuthSessionCredentialBase[size];
    }
}
