/*
 * Rebuilds a NameCodePair from a SafeParcel. It reads field headers until it reaches the object's
 * end position, keeps fields 1 and 2 and skips any others.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NameCodePairCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int code = 0;
        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id, so a header whose low bits are 2 is
            // read as the code. Fields that are absent keep null and 0.
            switch (0xFFFF & header)
            {
                default :
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2 :
                    code = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return   new NameCodePair(name, code);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new NameCodePair[size];
    }
}
