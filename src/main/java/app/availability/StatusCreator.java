package app.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.kn;

public final class StatusCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = kn.m(parcel);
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
                    kn.i(parcel, header);
                    break;
                case 1 :
                    version = kn.n(parcel, header);
                    break;
                case 2 :
                    code = kn.n(parcel, header);
                    break;
                case 3 :
                    pendingIntent = kn.b(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    message = kn.u(parcel, header);
            }
        }
        kn.h(parcel, end);
        Extras extras = new Extras(version, code, pendingIntent, message);
        return extras;
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new Extras[size];
    }
}
