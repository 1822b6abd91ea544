/*
 * Holds one club's booking settings. fromJson builds it from a JSON object, and the Parcel
 * constructor and writeToParcel let it travel between Android components. fromJson reads the
 * required keys, fills optional ones with defaults, and parses nested user-id rules and courses
 * through their own fromJson methods, which drop bad entries. Any failure makes it return null.
 * Access checks go through the held AccessRights and count as denied when it is null. The Parcel
 * constructor and writeToParcel must list the fields in the same order and with the same types.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ellarel.ui.DateUtils;

public class Club implements Parcelable {

    private String name;
    private String loginText;
    private String uid;
    private String phone;
    private String baseUrl;
    private String announceColor;
    private int maxDayOffset;
	private int maxDayPlusStartHour;
    private List<Course> courses;
    private int maxBookingsTotal;
    private int maxBookingsPerDay;
    private String bookCourseConfirmMessage;
    private boolean showFriendsOnly;
    private boolean checkBookingsLimit;
    private AccessRights access;
    private List<UserIdRule> userIdRules;

    /**
     * Sentinel -1 that fromJson stores in both booking limits when the JSON leaves them out.
     */
    public static int noLimit = -1;

    /**
     * Starts with an empty AccessRights, so the access checks find an object until setAccess
     * replaces it.
     */
    public Club() {
        this.access = new AccessRights();
    }

    /**
     * Reads fields in exactly the order and types that writeToParcel writes them. Adding, removing
     * or reordering a field on one side only shifts every later value.
     */
    protected Club(Parcel in) {
        uid = in.readString();
        name = in.readString();
        phone = in.readString();
        baseUrl = in.readString();
        loginText = in.readString();
        announceColor = in.readString();
        courses = in.createTypedArrayList(Course.CREATOR);
        userIdRules = in.createTypedArrayList(UserIdRule.CREATOR);
        maxDayOffset = in.readInt();
        maxDayPlusStartHour = in.readInt();
        // Booleans travel as a single byte: nonzero means true.
        checkBookingsLimit = in.readByte() != 0;
        maxBookingsPerDay = in.readInt();
        maxBookingsTotal = in.readInt();
        showFriendsOnly = in.readByte() != 0;
        bookCourseConfirmMessage = in.readString();
        access = in.readParcelable(AccessRights.class.getClassLoader());
    }

    public boolean isCheckBookingsLimit() {
        return checkBookingsLimit;
    }

    /**
     * Returns false when access is null, which setAccess(null) or an unparceled club can produce.
     */
    public boolean hasFullAccess() {
        if (getAccess() != null) {
            return getAccess().hasFullAccess();
        }
        return false;
    }

    public boolean hasStaffAccess() {
        if (getAccess() != null) {
            return getAccess().hasStaffAccess();
        }
        return false;
    }

    /**
     * Elevated means staff access, or extended access when an AccessRights object is present.
     */
    public boolean hasElevatedAccess() {
        return hasStaffAccess() || (getAccess() != null && getAccess().hasExtendedAccess());
    }


    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setAnnounceColor(String value) {
        this.announceColor = value;
    }

    public String getAnnounceColor() {
        return this.announceColor;
    }

    public void setCheckBookingsLimit(boolean checkBookingsLimit) {
        this.checkBookingsLimit = checkBookingsLimit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLoginText(String loginText) {
        this.loginText = loginText;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMaxDayOffset(int offset) {
        this.maxDayOffset = offset;
    }

    public void setMaxDayPlusStartTimeHour(int offset) {
        this.maxDayPlusStartHour = offset;
    }

    public void setShowFriendsOnly(boolean showFriendsOnly) {
        this.showFriendsOnly = showFriendsOnly;
    }

    public boolean isShowFriendsOnly() {
        return showFriendsOnly;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Allows one extra day of booking once the device's local hour reaches maxDayPlusStartHour.
     * For example, with offset 5 and start hour 18 it returns 5 at 17:59 and 6 at 18:00. A start
     * hour of 0 or below skips the check, so the offset comes back unchanged.
     */
    public int getEffectiveMaxDaysAhead() {
        int effective = maxDayOffset;

        if(this.maxDayPlusStartHour > 0) {
            // Calendar.getInstance uses the device's default time zone and locale, so the switch
            // hour follows the phone's clock.
            Calendar calendar = Calendar.getInstance();
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

			if (currentHour >= this.maxDayPlusStartHour) {
                effective += 1;
            }
        }

        return effective;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getLoginText() {
        return loginText;
    }

    public void setMaxBookingsTotal(int value) {
        this.maxBookingsTotal = value;
    }

    public void setMaxBookingsPerDay(int value) {
        this.maxBookingsPerDay = value;
    }

    public void setBookCourseConfirmMessage(String value) {
        this.bookCourseConfirmMessage = value;
    }

    public void setAccess(AccessRights access) {
        this.access = access;
    }

    public AccessRights getAccess() {
        return access;
    }

    public int getMaxBookingsTotal() {
        return maxBookingsTotal;
    }

    public int getMaxBookingsPerDay() {
        return maxBookingsPerDay;
    }

    public List<UserIdRule> getUserIdRules() {
        return userIdRules;
    }

    public String getBookCourseConfirmMessage() {
        return bookCourseConfirmMessage;
    }

    /**
     * The keys uid, name, baseUrl and courses are required: getString and getJSONArray throw when
     * they are missing. The catch then logs the stack trace and returns null. Optional keys
     * default to a day offset of 5, a start hour of 0, booking limits of noLimit, and false flags.
     */
    public static Club fromJson(JSONObject object) {
        try {
            Club club = new Club();
            club.access = new AccessRights();
            club.setUid(object.getString("uid"));
            club.setName(object.getString("name"));
            club.setPhone(object.optString("phone", ""));
            club.setBaseUrl(object.getString("baseUrl"));
            club.setMaxDayOffset(object.optInt("maxDayOffset", 5));
			club.setMaxDayPlusStartTimeHour(object.optInt("maxDayPlusStartTimeHour", 0));
			// With a null fallback, optString returns null when the key is absent instead of an
			// empty string.
			club.setLoginText(object.optString("loginText", null));
            club.setAnnounceColor(object.optString("announceColor"));
            club.setShowFriendsOnly(object.optBoolean("showFriendsOnly", false));
            club.setBookCourseConfirmMessage(object.optString("bookCourseConfirmMessage", null));
            club.setCheckBookingsLimit(object.optBoolean("checkBookingsLimit", false));
            club.setMaxBookingsPerDay(object.optInt("maxBookingsPerDay", noLimit));
            club.setMaxBookingsTotal(object.optInt("maxBookingsTotal", noLimit));

            // The list is created even when the JSON has no rules, so a club from fromJson always
            // has a non-null rule list. Rules whose fromJson returns null are skipped.
            club.userIdRules = new ArrayList<>();
            JSONArray userIdRules = object.optJSONArray("userIdPrefixRules");
            if (userIdRules != null) {
                for (int i = 0; i < userIdRules.length(); i++) {
                    UserIdRule userIdRule = UserIdRule.fromJson(userIdRules.getJSONObject(i));
                    if (userIdRule != null) {
                        club.userIdRules.add(userIdRule);
                    }
                }
            }

            club.courses = new ArrayList<>();
            // Courses are required, so a missing array fails the whole club. A single malformed
            // course only drops that course.
            JSONArray courses = object.getJSONArray("courses");
            for (int i = 0; i < courses.length(); i++) {
                Course course = Course.fromJson(courses.getJSONObject(i));
                if (course != null) {
                    club.courses.add(course);
                }
            }

            // An empty uid is rejected by throwing, which reaches the catch below and makes
            // fromJson return null.
            if (club.getUid() == null || club.getUid().length() == 0) throw new Exception();
            // An empty name falls back to the uid passed through DateUtils.capitalizeWords.
            if (club.getName() == null || club.getName().length() == 0) club.setName(DateUtils.capitalizeWords(club.getUid()));
            // An empty color becomes null, so callers test only for null.
            if (club.getAnnounceColor() == null || club.getAnnounceColor().length() == 0) club.setAnnounceColor(null);

            return club;
        } catch (Exception e) {
            Log.w("Ellarel", DateUtils.stackTraceToString(e));
            return null;
        }
    }

	/**
	 * Walks the courses in order. For each one it checks the normal round id before the alternate
	 * one, and the first match wins. It returns the club name, the course name and the round
	 * title, using a fixed label when the course has no title. It returns null when no course
	 * matches. courseId must be non-null because equals is called on it.
	 */
	public String[] getRoundOptions(String courseId) {
        for (Course course : this.courses) {
            if (courseId.equals(course.getNormalRoundId())) {
                return new String[] {this.getName(), course.getName(), course.getNormalTitle() == null ? "Résa normale" : course.getNormalTitle()};
            } else if (courseId.equals(course.getAltRoundId())) {
                return new String[] {this.getName(), course.getName(), course.getAltTitle() == null ? "Résa alternate" : course.getAltTitle()};
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(baseUrl);
        dest.writeString(loginText);
        dest.writeString(announceColor);
        dest.writeTypedList(courses);
        dest.writeTypedList(userIdRules);
        dest.writeInt(maxDayOffset);
        dest.writeInt(maxDayPlusStartHour);
        dest.writeByte((byte) (checkBookingsLimit ? 1 : 0));
        dest.writeInt(maxBookingsPerDay);
        dest.writeInt(maxBookingsTotal);
        dest.writeByte((byte) (showFriendsOnly ? 1 : 0));
        dest.writeString(bookCourseConfirmMessage);
        // Written last and read last by the Parcel constructor.
        dest.writeParcelable(access, flags);
    }

    /**
     * Android looks up this static field to rebuild clubs from a Parcel, including inside lists of
     * clubs.
     */
    public static final Creator<Club> CREATOR = new Creator<Club>() {
        @Override
        public Club createFromParcel(Parcel in) {
            return new Club(in);
        }

        @Override
        public Club[] newArray(int size) {
            return new Club[size];
        }
    };
}
