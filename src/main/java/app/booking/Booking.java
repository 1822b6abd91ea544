package app.booking;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A tee time held by a member, as teetimes.php lists it.
 */
public class Booking {

    @SerializedName("id")
    private String id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    @SerializedName("course")
    private String course;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The start of the booked tee time (its "yyyy-MM-dd" date and "HH:mm" time); null when they do
     * not parse.
     */
    public Date getDate() {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " " + time);
        } catch (ParseException e) {
            Log.w("Ellarel", e.toString());
            return null;
        }
    }

    public String getTime() {
        return time;
    }

    public String getCourse() {
        return course;
    }
}
