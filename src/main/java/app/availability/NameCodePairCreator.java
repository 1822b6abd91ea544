package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.kn;

public final class NameCodePairCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = kn.m(parcel);
        String name = null;
        int code = 0;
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
                    code = kn.n(parcel, header);
            }
        }
        kn.h(parcel, end);
        return   new NameCodePair(name, code);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new NameCodePair[size];
    }
}
