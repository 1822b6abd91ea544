/*
 * A weather forecast made of a location and a list of days. It can be parceled: the location is
 * written as a nested Parcelable first, then the days as a typed list using WeatherDay.CREATOR.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Forecast implements Parcelable {

    private List<WeatherDay> days;
    private Location location;

    public Forecast() {
    }

    /**
     * Must read the location before the days, matching writeToParcel.
     */
    protected Forecast(Parcel in) {
        location = in.readParcelable(Location.class.getClassLoader());
        days = in.createTypedArrayList(WeatherDay.CREATOR);
    }

    public List<WeatherDay> getDays() {
        return days;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeTypedList(days);
    }

    public static final Creator<Forecast> CREATOR = new Creator<Forecast>() {
        @Override
        public Forecast createFromParcel(Parcel in) {
            return new Forecast(in);
        }

        @Override
        public Forecast[] newArray(int size) {
            return new Forecast[size];
        }
    };
}
