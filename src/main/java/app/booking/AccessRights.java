/*
 * Holds a club's rights as Gson parses them from the admin service and passes them between screens
 * as a Parcelable. Gson fills the fields by their SerializedName keys after using the empty
 * constructor. The Parcel constructor and writeToParcel carry the same six fields in the same
 * order, so adding a field means changing both.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import model.ClubLink;

/**
 * What the admin service grants a club (read from /ws/info/{club}): access levels, the announce
 * text, the information links and the competitions open to registration.
 */
public class AccessRights implements Parcelable {

    @SerializedName("full_access")
    private boolean fullAccess;

    @SerializedName("staff_access")
    private boolean staffAccess;

    @SerializedName("extended_access")
    private boolean extendedAccess;

    @SerializedName("announce")
    private String announce;

    @SerializedName("links")
    private ArrayList<ClubLink> links;

    @SerializedName("competitions")
    private ArrayList<Competition> competitions;

    public AccessRights() {
    }

    protected AccessRights(Parcel in) {
        // Reads must follow writeToParcel's order exactly: three flag bytes, the announce text,
        // then the two lists. Any mismatch shifts every later value.
        fullAccess = in.readByte() != 0;
        staffAccess = in.readByte() != 0;
        extendedAccess = in.readByte() != 0;
        announce = in.readString();
        links = in.createTypedArrayList(ClubLink.CREATOR);
        competitions = in.createTypedArrayList(Competition.CREATOR);
    }

    public boolean hasFullAccess() {
        return fullAccess;
    }

    public boolean hasStaffAccess() {
        return staffAccess;
    }

    public boolean hasExtendedAccess() {
        return extendedAccess;
    }

    public String getAnnounce() {
        return announce;
    }

    public boolean hasLinks() {
        // Gson leaves the field null when the server sends no links key, so the check covers both
        // null and empty.
        return links != null && !links.isEmpty();
    }

    public List<ClubLink> getLinks() {
        return links;
    }

    public boolean hasCompetitions() {
        return competitions != null && !competitions.isEmpty();
    }

    public List<Competition> getCompetitions() {
        return competitions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false, and is read back as
        // true when nonzero.
        dest.writeByte((byte) (fullAccess ? 1 : 0));
        dest.writeByte((byte) (staffAccess ? 1 : 0));
        dest.writeByte((byte) (extendedAccess ? 1 : 0));
        dest.writeString(announce);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null survives the round trip.
        dest.writeTypedList(links);
        dest.writeTypedList(competitions);
    }

    public static final Creator<AccessRights> CREATOR = new Creator<AccessRights>() {
        @Override
        public AccessRights createFromParcel(Parcel in) {
            return new AccessRights(in);
        }

        @Override
        public AccessRights[] newArray(int size) {
            return new AccessRights[size];
        }
    };
}
