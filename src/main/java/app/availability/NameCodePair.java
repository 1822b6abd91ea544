/*
 * Pairs a name with an integer code and writes them as SafeParcel fields 1 and 2, which
 * NameCodePairCreator reads back.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class NameCodePair extends AbstractSafeParcelable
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
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The false flag leaves a null name out of the parcel instead of writing a null marker, so
        // the reader keeps its null default.
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
