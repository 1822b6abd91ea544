/*
 * Rebuilds an Extras object from a SafeParcel. It reads an int version from field 1, an int code
 * from field 2, a PendingIntent from field 3 and a message string from field 4, skipping unknown
 * ids until the object's end.
 */
package app.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields that are absent keep these defaults: 0 for the version and the code, and null for
        // the intent and the message.
        int version = 0;
        int code = 0;
        PendingIntent pendingIntent = null;
        String message = null;
        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            switch (0xFFFF & header)
            {
                default :
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1 :
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2 :
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3 :
                    // The PendingIntent is parsed with its own CREATOR from within this field's
                    // length.
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    message = SafeParcelReader.createString(parcel, header);
            }
        }
        // Fails if the parse did not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Extras(version, code, pendingIntent, message);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Supplies typed Extras arrays for Parcelable array reads.
        return new Extras[size];
    }
}
