/*
 * A scheduled lesson whose fields Gson fills from the JSON keys named in SerializedName. It
 * implements the Session contract and can be parceled. State 0 or 1 chooses the available or
 * unavailable color from SlotAdapter, and the start date comes from joining the date and
 * start-time strings and parsing them together.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

import adapter.SlotAdapter;

public class CourseSession extends Session implements Parcelable {

    @SerializedName("id_cours")
    private String courseId;

    @SerializedName("date_cours")
    private String date;

    @SerializedName("heure_debut")
    private String startTime;

    @SerializedName("heure_fin")
    private String endTime;

    @SerializedName("intitule")
    private String title;

    @SerializedName("encadrant")
    private String instructor;

    /**
     * Only 0 (available) and 1 (unavailable) get a color in getStatusColor.
     */
    @SerializedName("etat")
    private int state;

    /**
     * Reads the seven fields in the order writeToParcel writes them.
     */
    protected CourseSession(Parcel in) {
        courseId = in.readString();
        date = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        title = in.readString();
        instructor = in.readString();
        state = in.readInt();
    }

    @Override
    public int getStatusColor() {
        switch (this.state) {
            case 0:
                return SlotAdapter.availableColor;
            case 1:
                return SlotAdapter.unavailableColor;
        }
        // Any state other than 0 or 1 gives color value 0.
        return 0;
    }

    @Override
    public String getTitle() {
        // The Session title is the lesson title from the "intitule" key.
        return getLessonTitle();
    }

    public int getState() {
        return state;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * Joins date and startTime with a space and parses them as yyyy-MM-dd HH:mm:ss in the default
     * locale and time zone. On a parse error it logs the exception and returns null.
     */
    @Override
    public Date getStartDate() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return format.parse(this.date + " " + this.startTime);
        } catch (ParseException e) {
            Log.w("Ellarel", e.toString());
            return null;
        }
    }

    public String getInstructor() {
        return instructor;
    }

    public String getLessonTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(date);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(title);
        dest.writeString(instructor);
        dest.writeInt(state);
    }

    public static final Creator<CourseSession> CREATOR = new Creator<CourseSession>() {
        @Override
        public CourseSession createFromParcel(Parcel in) {
            return new CourseSession(in);
        }

        @Override
        public CourseSession[] newArray(int size) {
            return new CourseSession[size];
        }
    };
}
