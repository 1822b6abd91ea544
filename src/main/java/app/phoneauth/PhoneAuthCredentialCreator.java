/*
 * Rebuilds a PhoneAuthCredential from a safe parcel by reading fields by id until the object's
 * end.
 */
package app.phoneauth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PhoneAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int header;
        boolean sessionValid = false;
        boolean instantVerified = false;
        String sessionInfo = null;
        String smsCode = null;
        String verificationId = null;
        String temporaryProof = null;

        // Fields may arrive in any order, and absent ones keep the false or null defaults above.
        while(parcel.dataPosition() < end) {
            header = parcel.readInt();

            // The low 16 bits of the header give the field id, matching the ids in
            // PhoneAuthCredential.writeToParcel; unknown ids are skipped.
            switch(0xffff & header) {
                case 1:
                    verificationId = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    smsCode = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    instantVerified = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    sessionInfo = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    sessionValid = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    temporaryProof = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor checks the fields again, so a parcel that holds no valid combination
        // throws IllegalArgumentException here.
        return new PhoneAuthCredential(verificationId, smsCode, instantVerified, sessionInfo, sessionValid, temporaryProof);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneAuthCredential[size];
    }
}
