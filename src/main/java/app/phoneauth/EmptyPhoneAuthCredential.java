package app.phoneauth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.jn;
import com.google.android.gms.internal.mn;

/**
 * Credential with no fields; the parcel holds only an empty header.
 */
public class EmptyPhoneAuthCredential extends jn  {
    public static final Parcelable.Creator<EmptyPhoneAuthCredential> CREATOR = new EmptyPhoneAuthCredentialCreator();

    EmptyPhoneAuthCredential() {

    }

    public static EmptyPhoneAuthCredential create() {
        EmptyPhoneAuthCredential instance = new EmptyPhoneAuthCredential();
        return instance;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // An empty object header is still written so the creator can find its end.
        int start = mn.z(parcel);
        mn.u(parcel, start);
    }
}
