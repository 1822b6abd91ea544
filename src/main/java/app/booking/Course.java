/*
 * Describes one course of a club: its display name, its normal round id and an optional alternate
 * round id with titles, and which round to use by default. fromJson parses a JSON object and
 * tidies the result: an empty normal id falls back to courseId, the literal text "null" becomes a
 * real null, and without an alternate round the default is forced to NORMAL. The Parcel
 * constructor and writeToParcel share one field order.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONObject;

import app.ellarel.ui.DateUtils;

public class Course implements Parcelable {

    private String name;
    private String courseId;

    private String normalRoundId;
    private String altRoundId;
    private String normalTitle;
    private String altTitle;

    private boolean selectControl;
    private RoundType defaultRound;

    public Course() {

    }

    /**
     * The read order mirrors writeToParcel; the titles come after the selectControl byte on both
     * sides.
     */
    protected Course(Parcel in) {
        name = in.readString();
        courseId = in.readString();
        normalRoundId = in.readString();
        altRoundId = in.readString();
        int tmpDefaultRound = in.readInt();
        // -1 stands for a null default round. Any other value is an index into RoundType.values(),
        // so reordering the enum changes what parceled values mean.
        defaultRound = tmpDefaultRound == -1 ? null : RoundType.values()[tmpDefaultRound];
        selectControl = in.readByte() != 0;
        normalTitle = in.readString();
        altTitle = in.readString();
    }

    public void setAltTitle(String altTitle) {
        this.altTitle = altTitle;
    }

    public String getAltTitle() {
        return altTitle;
    }

    public void setNormalTitle(String value) {
        this.normalTitle = value;
    }

    public String getNormalTitle() {
        return this.normalTitle;
    }

    public void setSelectControl(boolean selectControl) {
        this.selectControl = selectControl;
    }

    public boolean isSelectControl() {
        return selectControl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

	public void setNormalRoundId(String value) {
        this.normalRoundId = value;
    }

    public String getNormalRoundId() {
        return this.normalRoundId;
    }

	public void setAltRoundId(String value) {
        this.altRoundId = value;
    }

	public String getAltRoundId() {
        return altRoundId;
    }

	/**
	 * True only for a non-null, non-empty alternate id. The "null" text has already been turned
	 * into null by fromJson.
	 */
	public boolean hasAltRound() {
        return altRoundId != null && altRoundId.length() > 0;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setDefaultRound(RoundType defaultRound) {
        this.defaultRound = defaultRound;
    }

    public RoundType getDefaultRound() {
        return defaultRound;
    }

    public String getName() {
        return name;
    }

    public static Course fromJson(JSONObject object) {
        try {
            Course course = new Course();
            course.setName(object.getString("name"));
            course.setCourseId(object.optString("courseId"));

            course.setNormalRoundId(object.optString("normalRoundId"));
            course.setAltRoundId(object.optString("altRoundId"));

            // The JSON integer indexes RoundType: 0 is ASK, 1 (the default) is NORMAL and 2 is
            // ALTERNATE. An out-of-range index throws, and the catch then returns null for this
            // course.
            course.setDefaultRound(RoundType.values()[object.optInt("defaultRound", 1)]);
            course.setSelectControl(object.optBoolean("selectControl", false));

            course.setNormalTitle(object.optString("normalTitle"));
            course.setAltTitle(object.optString("altTitle"));

            // A course without its own normal round id books under its courseId instead.
            if (course.getNormalRoundId().length() == 0) {
                course.setNormalRoundId(course.getCourseId());
            }
            // Compares ignoring case, so "NULL" or "Null" also mean absent.
            if (course.getAltRoundId().equalsIgnoreCase("null")) {
                course.setAltRoundId(null);
            }
            if (course.getNormalTitle().equalsIgnoreCase("null")) {
                course.setNormalTitle(null);
            }
            if (course.getAltTitle().equalsIgnoreCase("null")) {
                course.setAltTitle(null);
            }
            // Without an alternate round, ASK or ALTERNATE from the JSON would point at nothing,
            // so the default becomes NORMAL.
            if (!course.hasAltRound()) {
                course.setDefaultRound(RoundType.NORMAL);
            }

            return course;
        } catch (Exception e) {
            Log.w("Ellarel", DateUtils.stackTraceToString(e));
            return null;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(courseId);
        dest.writeString(normalRoundId);
        dest.writeString(altRoundId);
        // Stores the ordinal, or -1 for null; the Parcel constructor decodes it the same way.
        dest.writeInt(defaultRound == null ? -1 : defaultRound.ordinal());
        dest.writeByte((byte) (selectControl ? 1 : 0));
        dest.writeString(normalTitle);
        dest.writeString(altTitle);
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    /**
     * The constant order is fixed by both the JSON integer in fromJson and the parceled ordinal.
     */
    public enum RoundType {
        ASK,
        NORMAL,
        ALTERNATE,
    }
}
