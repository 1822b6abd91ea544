/*
 * Carries a status as a SafeParcelable: version, code, resolving PendingIntent and message. They
 * are written under field ids 1 to 4 and read back by StatusCreator, so these ids must match the
 * ones it reads.
 */
package app.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A status: version, code, the intent that resolves it and its message, in the fields
 * StatusCreator reads.
 */
public final class Extras extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<Extras> CREATOR = new StatusCreator();
  final int version;
  final int code;
  final PendingIntent pendingIntent;
  final String message;

  Extras(int version, int code, PendingIntent pendingIntent, String message)
  {
    this.version = version;
    this.code = code;
    this.pendingIntent = pendingIntent;
    this.message = message;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    // The header start is kept so that finishObjectHeader can write the object's total length once
    // all fields are in.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, this.version);
    SafeParcelWriter.writeInt(parcel, 2, this.code);
    // With false, a null intent or message is left out of the parcel instead of being written as
    // null.
    SafeParcelWriter.writeParcelable(parcel, 3, this.pendingIntent, flags, false);
    SafeParcelWriter.writeString(parcel, 4, this.message, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
