/*
 * Parcels a service name, its binder and a flag as a SafeParcelable under field ids 1, 2 and 3,
 * which ServiceInfoCreator reads back; these ids are the contract between the two.
 */
package app.availability;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A named service binder and its flag, written in the fields ServiceInfoCreator reads.
 */
public final class ServiceInfo extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<ServiceInfo> CREATOR = new ServiceInfoCreator();
  final String name;
  final IBinder binder;
  final boolean flag;

  public ServiceInfo(String name, IBinder binder, boolean flag)
  {
    this.name = name;
    this.binder = binder;
    this.flag = flag;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, this.name, false);
    // Because writeNull is false, a null name or binder is left out of the parcel; the boolean is
    // always written.
    SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
    SafeParcelWriter.writeBoolean(parcel, 3, this.flag);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
