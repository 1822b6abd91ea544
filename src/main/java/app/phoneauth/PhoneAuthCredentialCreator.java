package app.phoneauth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.kn;

/**
 * Missing fields keep their defaults, and the constructor then throws if no valid proof
 * combination remains.
 */
public final class PhoneAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = kn.m(parcel);
        int header;
        boolean sessionValid = false;
        boolean instantVerified = false;
        String sessionInfo = null;
        String smsCode = null;
        String verificationId = null;
        String temporaryProof = null;

        while(parcel.dataPosition() < end) {
            header = parcel.readInt();

            // Ids 1 to 6 mirror PhoneAuthCredential.writeToParcel.
            switch(0xffff & header) {
                case 1:
                    verificationId = kn.u(parcel, header);
                    break;
                case 2:
                    smsCode = kn.u(parcel, header);
                    break;
                case 3:
                    instantVerified = kn.l(parcel, header);
                    break;
                case 4:
                    sessionInfo = kn.u(parcel, header);
                    break;
                case 5:
                    sessionValid = kn.l(parcel, header);
                    break;
                case 6:
                    temporaryProof = kn.u(parcel, header);
                    break;
                default:
                    kn.i(parcel, header);
            }
        }

        // Checks that reading stopped exactly at the object's end.
        kn.h(parcel, end);
        return (new PhoneAuthCredential(verificationId, smsCode, instantVerified, sessionInfo, sessionValid, temporaryProof));
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneAuthCredential[size];
    }
}
