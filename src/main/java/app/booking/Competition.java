/*
 * Describes a competition by its name, display date and start slot texts. Gson fills these from
 * same-named keys inside AccessRights, and the object is passed on as a Parcelable.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A competition open to registration, with its date as shown and the start slots to choose from.
 */
public class Competition implements Parcelable {

    private String name;
    private String date;
    private List<String> slots;

    /**
     * Reads must match writeToParcel's order: name, date, then the slot list. A null list written
     * by writeStringList comes back as null.
     */
    protected Competition(Parcel in) {
        name = in.readString();
        date = in.readString();
        slots = in.createStringArrayList();
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public List<String> getSlots() {
        // The list is returned as held and may be null when the server sent no slots.
        return slots;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(date);
        dest.writeStringList(slots);
    }

    public static final Creator<Competition> CREATOR = new Creator<Competition>() {
        @Override
        public Competition createFromParcel(Parcel in) {
            return new Competition(in);
        }

        @Override
        public Competition[] newArray(int size) {
            return new Competition[size];
        }
    };
}
