/*
 * Rebuilds a ServiceInfo from a SafeParcel. It walks field headers up to the object's end, takes a
 * string from field 1, a binder from field 2 and a boolean from field 3, and skips unknown ids.
 */
package app.availability;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ServiceInfoCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults are used when a field is absent: a null binder, a false flag and a null
        // name.
        IBinder binder = null;
        boolean flag = false;
        String name = null;
        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            switch (0xFFFF & header)
            {
                default :
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2 :
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3 :
                    flag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Fails if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return  new ServiceInfo(name, binder, flag);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Supplies typed ServiceInfo arrays for Parcelable array reads.
        return new ServiceInfo[size];
    }
}
