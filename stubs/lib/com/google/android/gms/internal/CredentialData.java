// Stand-in for a Play-services parcelable that no registry serves: the credential data nested in
// a phone-auth session credential.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class CredentialData implements Parcelable {
    private final String value;

    public CredentialData(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public static final Creator<CredentialData> CREATOR = new Creator<CredentialData>() {
        @Override
        public CredentialData createFromParcel(Parcel in) {
            return new CredentialData(in.readString());
        }

        @Override
        public CredentialData[] newArray(int size) {
            return new CredentialData[size];
        }
    };
}
