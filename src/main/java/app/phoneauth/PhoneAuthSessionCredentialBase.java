/*
 * Writes a session credential as a safe parcel with fields 1 to 4.
 * PhoneAuthSessionCredentialCreator reads them back and passes them to the same constructor.
 */
package app.phoneauth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.CredentialData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Session credential with a provider id, SMS code, session value and optional nested credential data.
 */
public class PhoneAuthSessionCredentialBase extends PhoneAuthSessionBase {
    /**
     * Lets Parcel rebuild instances through PhoneAuthSessionCredentialCreator.
     */
    public static final Parcelable.Creator<PhoneAuthSessionCredentialBase> CREATOR = new PhoneAuthSessionCredentialCreator();
    private final String providerId;
    private final String smsCodeValue;
    private final String sessionValue;
    private final CredentialData credentialData;

    /**
     * Performs no checks, so any field may be null; the creator passes null for any field missing
     * from the parcel.
     */
    PhoneAuthSessionCredentialBase(String providerId, String smsCodeValue, String sessionValue, CredentialData credentialData) {
        this.providerId = providerId;
        this.smsCodeValue = smsCodeValue;
        this.sessionValue = sessionValue;
        this.credentialData = credentialData;
    }

    @Override
    public String getProviderId() {
        return this.providerId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 3 must match the creator's cases, and null strings are left out of the parcel.
        SafeParcelWriter.writeString(parcel, 1, this.getProviderId(), false);
        SafeParcelWriter.writeString(parcel, 2, this.smsCodeValue, false);
        SafeParcelWriter.writeString(parcel, 3, this.sessionValue, false);
        // Field 4 nests CredentialData and passes the caller's flags on to it.
        SafeParcelWriter.writeParcelable(parcel, 4, this.credentialData, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
