/*
 * One day of a weather forecast. Gson fills its fields from the JSON keys named in SerializedName,
 * and it can be parceled. getDate parses the stored date string; the other fields come back as
 * delivered.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class WeatherDay implements Parcelable {

    @SerializedName("date")
    private String date;

    @SerializedName("desc")
    private String description;

    @SerializedName("icon_path")
    private String iconPath;

    /**
     * Kept as an int, so any fractional JSON value would be truncated or rejected by Gson.
     */
    @SerializedName("pop")
    private int pop;

    @SerializedName("temp_low")
    private int tempLow;

    @SerializedName("temp_high")
    private int tempHigh;

    @SerializedName("wind")
    private int wind;

    public WeatherDay() {
    }

    /**
     * Reads the three strings and four ints in the same order writeToParcel writes them.
     */
    protected WeatherDay(Parcel in) {
        date = in.readString();
        description = in.readString();
        iconPath = in.readString();
        pop = in.readInt();
        tempLow = in.readInt();
        tempHigh = in.readInt();
        wind = in.readInt();
    }

    public String getDescription() {
        return description;
    }

    /**
     * Parses the yyyy-MM-dd string into a Date at midnight in the default time zone, making a new
     * formatter on each call. A malformed or missing date is logged at debug level and gives null.
     */
    public Date getDate() {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(this.date);
        } catch (ParseException e) {
            Log.d("Ellarel", e.toString());
            return null;
        }
    }
    
    public String getIconPath() {
        return iconPath;
    }

    public int getPop() {
        return pop;
    }

    public int getTempHigh() {
        return tempHigh;
    }

    public int getTempLow() {
        return tempLow;
    }

    public int getWind() {
        return wind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(description);
        dest.writeString(iconPath);
        dest.writeInt(pop);
        dest.writeInt(tempLow);
        dest.writeInt(tempHigh);
        dest.writeInt(wind);
    }

    public static final Creator<WeatherDay> CREATOR = new Creator<WeatherDay>() {
        @Override
        public WeatherDay createFromParcel(Parcel in) {
            return new WeatherDay(in);
        }

        @Override
        public WeatherDay[] newArray(int size) {
            return new WeatherDay[size];
        }
    };
}
