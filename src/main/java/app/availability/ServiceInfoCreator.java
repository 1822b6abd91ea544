package app.availability;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.kn;

public final class ServiceInfoCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = kn.m(parcel);
        IBinder binder = null;
        boolean flag = false;
        String name = null;
        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            switch (0xFFFF & header)
            {
                default :
                    kn.i(parcel, header);
                    break;
                case 1:
                    name = kn.u(parcel, header);
                    break;
                case 2 :
                    binder = kn.v(parcel, header);
                    break;
                case 3 :
                    flag = kn.l(parcel, header);
            }
        }
        kn.h(parcel, end);
        return  new ServiceInfo(name, binder, flag);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new ServiceInfo[size];
    }
}
