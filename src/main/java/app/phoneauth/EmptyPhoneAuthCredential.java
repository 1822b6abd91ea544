/*
 * A parcelable credential with no fields: writeToParcel emits only an empty safe-parcel header,
 * and EmptyPhoneAuthCredentialCreator reads one back.
 */
package app.phoneauth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class EmptyPhoneAuthCredential extends AbstractSafeParcelable  {
    public static final Parcelable.Creator<EmptyPhoneAuthCredential> CREATOR = new EmptyPhoneAuthCredentialCreator();

    /**
     * Package-private; code elsewhere gets instances through create.
     */
    EmptyPhoneAuthCredential() {

    }

    public static EmptyPhoneAuthCredential create() {
        return new EmptyPhoneAuthCredential();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
