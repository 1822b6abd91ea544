/*
 * A phone credential that carries a verification id, SMS code, session data and temporary proof,
 * and travels as a safe parcel. The constructor accepts only complete combinations of these
 * values. writeToParcel stores the six fields under ids 1 to 6. PhoneAuthCredentialCreator reads
 * them back and passes them through the same constructor.
 */
package app.phoneauth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PhoneAuthCredential extends PhoneAuthCredentialBase implements Cloneable {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new PhoneAuthCredentialCreator();
    private String verificationId;
    private String smsCode;
    private boolean instantVerified;
    private String sessionInfo;
    private boolean sessionValid;
    private String temporaryProof;

    PhoneAuthCredential(String verificationId, String smsCode, boolean instantVerified, String sessionInfo, boolean sessionValid, String temporaryProof) {
        // Needs one of three combinations, or it throws IllegalArgumentException: instant
        // verification with session info, a verification id with an SMS code, or session info with
        // a temporary proof. For example ("id", "123456", false, null, false, null) passes through
        // the second case.
        Preconditions.checkArgument((instantVerified && !TextUtils.isEmpty(sessionInfo)) || (!TextUtils.isEmpty(verificationId) && !TextUtils.isEmpty(smsCode)) || (!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(temporaryProof)), "Cannot create PhoneAuthCredential without either verificationProof, sessionInfo, ortemprary proof.");
        this.verificationId = verificationId;
        this.smsCode = smsCode;
        this.instantVerified = instantVerified;
        this.sessionInfo = sessionInfo;
        this.sessionValid = sessionValid;
        this.temporaryProof = temporaryProof;
    }

    @Override
    public Object clone() {
        // Rebuilds through the constructor, so the copy is checked like a new credential.
        return new PhoneAuthCredential(this.verificationId, getSmsCode(), this.instantVerified, this.sessionInfo, this.sessionValid, this.temporaryProof);
    }

    @Override
    public String getProviderId() {
        return "phone";
    }

    public String getSmsCode() {
        return this.smsCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null string is left out of the parcel and the reader keeps its null
        // default. These ids must match the creator's cases.
        SafeParcelWriter.writeString(parcel, 1, this.verificationId, false);
        SafeParcelWriter.writeString(parcel, 2, getSmsCode(), false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.instantVerified);
        SafeParcelWriter.writeString(parcel, 4, this.sessionInfo, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.sessionValid);
        SafeParcelWriter.writeString(parcel, 6, this.temporaryProof, false);
        // Closes the header opened by beginObjectHeader so the length can be filled in.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
