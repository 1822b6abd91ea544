/*
 * Models one tee time from slots.php, with its id, start text, places left and players filled by
 * Gson. The Session methods turn these into what SlotAdapter shows: a start Date, a status colour
 * and a title of player names. The object travels between screens as a Parcelable, and isBookedBy
 * and getTitle both go through getPlayers.
 */
package app.booking;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import adapter.SlotAdapter;

/**
 * A tee time of a course, as slots.php sends it: its start ("yyyy-MM-dd HH:mm"), the places left
 * (or SlotAdapter.NOT_OPEN / LIMIT_REACHED) and the players already on it.
 */
public class Slot extends Session implements Parcelable {

    @SerializedName("slot_id")
    private String slotId;

    @SerializedName("date")
    private String date;

    /**
     * Holds the places left, or a negative marker; only a value above 0 can give the available
     * colour.
     */
    @SerializedName("available")
    private int available;

    @SerializedName("players")
    private List<SlotPlayer> players;

    protected Slot(Parcel in) {
        slotId = in.readString();
        date = in.readString();
        available = in.readInt();
        players = in.createTypedArrayList(SlotPlayer.CREATOR);
    }

    public String getSlotId() {
        return slotId;
    }

    /**
     * The start of the tee time; null when the server's text does not parse.
     */
    public Date getDate() {
        try {
            // A new SimpleDateFormat is built on each call and parses in the device's default time
            // zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date);
        } catch (ParseException e) {
            Log.w("Ellarel", e.toString());
            return null;
        }
    }

    @Override
    public Date getStartDate() {
        return getDate();
    }

    public int getAvailable() {
        return available;
    }

    public List<SlotPlayer> getPlayers() {
        // A fresh empty list stands in for a null players field, so callers can loop without a
        // null check; anything added to it is not kept.
        return players != null ? players : new ArrayList<SlotPlayer>();
    }

    public boolean isBookedBy(String uid) {
        for (SlotPlayer player : getPlayers())
            if (player.getUid() != null && player.getUid().equalsIgnoreCase(uid))
                return true;
        return false;
    }

    /**
     * True when the slot starts at the given "HH:mm" time.
     */
    public boolean matchesTime(String time) {
        // Formats the start back to "HH:mm" and compares it with the trimmed argument, so " 08:30
        // " matches a slot at 08:30 but "8:30" does not.
        return time != null && new SimpleDateFormat("HH:mm").format(getDate()).equals(time.trim());
    }

    @Override
    public int getStatusColor() {
        // Gives availableColor only when places remain and the slot has not started; a full slot,
        // a negative marker or a past start all give unavailableColor.
        return available > 0 && !isPast() ? SlotAdapter.availableColor : SlotAdapter.unavailableColor;
    }

    /**
     * The names of the players already on the slot.
     */
    @Override
    public String getTitle() {
        List<String> names = new ArrayList<>();
        for (SlotPlayer player : getPlayers())
            names.add(player.name != null ? player.name : player.uid);
        return TextUtils.join(", ", names);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slotId);
        dest.writeString(date);
        dest.writeInt(available);
        dest.writeTypedList(players);
    }

    public static final Creator<Slot> CREATOR = new Creator<Slot>() {
        @Override
        public Slot createFromParcel(Parcel in) {
            return new Slot(in);
        }

        @Override
        public Slot[] newArray(int size) {
            return new Slot[size];
        }
    };

    /**
     * A member holding a place on the slot.
     */
    public static class SlotPlayer implements Parcelable {
        private String uid;
        private String name;

        protected SlotPlayer(Parcel in) {
            uid = in.readString();
            name = in.readString();
        }

        public String getUid() {
            return uid;
        }

        public String getDisplayName(Context context) {
            return name != null && name.length() > 0 ? name : uid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(name);
        }

        public static final Creator<SlotPlayer> CREATOR = new Creator<SlotPlayer>() {
            @Override
            public SlotPlayer createFromParcel(Parcel in) {
                return new SlotPlayer(in);
            }

            @Override
            public SlotPlayer[] newArray(int size) {
                return new SlotPlayer[size];
            }
        };
    }
}
