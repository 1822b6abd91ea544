/*
 * A rule read from the club's user-id prefix rules: a prefix, a processing mode of TRIM or ALERT,
 * a message, and a case flag. It can be parceled, with the mode stored as its ordinal or -1 for
 * null.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONObject;

import app.ellarel.ui.DateUtils;

public class UserIdRule implements Parcelable {

    private String prefix;
    private ProcessingMode mode;
    private String message;
    private boolean ignoreCase;

    public enum ProcessingMode {
        TRIM,
        ALERT,
    }

    public UserIdRule() {
    }

    protected UserIdRule(Parcel in) {
        prefix = in.readString();
        int tmpMode = in.readInt();
        // -1 decodes to a null mode; any other value indexes ProcessingMode.values().
        mode = tmpMode == -1 ? null : ProcessingMode.values()[tmpMode];
        message = in.readString();
        ignoreCase = in.readByte() != 0;
    }

    public static final Creator<UserIdRule> CREATOR = new Creator<UserIdRule>() {
        @Override
        public UserIdRule createFromParcel(Parcel in) {
            return new UserIdRule(in);
        }

        @Override
        public UserIdRule[] newArray(int size) {
            return new UserIdRule[size];
        }
    };

    public void setIgnoreCase(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public boolean isIgnoreCase() {
        return this.ignoreCase;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setMode(ProcessingMode processingMode) {
        this.mode = processingMode;
    }

    public ProcessingMode getMode() {
        return this.mode;
    }

    /**
     * prefix and processing are required: getString throws when either is missing, and the catch
     * then returns null, so Club.fromJson drops the rule. ignoreCase defaults to true and message
     * to an empty string. processing is matched ignoring case, and any other value leaves the mode
     * null but still returns the rule.
     */
    public static UserIdRule fromJson(JSONObject object) {
        try {
            UserIdRule rule = new UserIdRule();
            rule.setPrefix(object.getString("prefix"));
            rule.setMessage(object.optString("message"));
            rule.setIgnoreCase(object.optBoolean("ignoreCase", true));
            String processing = object.getString("processing");
            if (processing.equalsIgnoreCase("trim")) {
                rule.setMode(ProcessingMode.TRIM);
            }
            if (processing.equalsIgnoreCase("alert")) {
                rule.setMode(ProcessingMode.ALERT);
            }
            return rule;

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
        dest.writeString(prefix);
        // Mirrors the Parcel constructor: ordinal, or -1 when no mode was set.
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
        dest.writeString(message);
        dest.writeByte((byte) (ignoreCase ? 1 : 0));
    }

}
