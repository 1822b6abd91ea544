/*
 * Carries a container id and a version to a tag manager service as a Parcelable.
 */
package app.tagmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The container id and version a tag manager service is asked for.
 */
public final class TagManagerRequest implements Parcelable {
    final String containerId;
    final int version;

    public TagManagerRequest(String containerId, int version) {
        this.containerId = containerId;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string goes before the int, and CREATOR reads them back in that order; swapping
        // either side garbles both values.
        dest.writeString(containerId);
        dest.writeInt(version);
    }

    public static final Creator<TagManagerRequest> CREATOR = new Creator<TagManagerRequest>() {
        @Override
        public TagManagerRequest createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so readString runs before readInt, matching
            // the write order.
            return new TagManagerRequest(in.readString(), in.readInt());
        }

        @Override
        public TagManagerRequest[] newArray(int size) {
            return new TagManagerRequest[size];
        }
    };
}
