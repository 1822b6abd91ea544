package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.jn;
import com.google.android.gms.internal.mn;

public final class NameCodePair extends jn
{
    public static final Parcelable.Creator<NameCodePair> CREATOR = new NameCodePairCreator();
    private int code;
    private String name;

    public NameCodePair(String name, int code)
    {
        this.name = name;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int start = mn.z(parcel);
        mn.j(parcel, 1, this.name, false);
        mn.x(parcel, 2, this.code);
        mn.u(parcel, start);
    }
}
