/*
 * A place's name, region and country, carried through a Parcel with the three strings in a fixed
 * order.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

public class Location implements Parcelable {

    private String name;
    private String region;
    private String country;

    public Location() {
    }

    /**
     * The read order name, region, country must match writeToParcel, or the values land in the
     * wrong fields.
     */
    protected Location(Parcel in) {
        name = in.readString();
        region = in.readString();
        country = in.readString();
    }

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(region);
        dest.writeString(country);
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
