// Stand-in for a Play-services parcelable that no registry serves: the credential data nested in
// a phone-auth session credential.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class bi0 implements Parcelable {
    private final String value;

    public bi0(String value) {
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

    public static final Creator<bi0> CREATOR = new Creator<bi0>() {
        @Override
        public bi0 createFromParcel(Parcel in) {
            return new bi0(in.readString());
        }

        @Override
        public bi0[] newArray(int size) {
            return new bi0[size];
        }
    };
}
