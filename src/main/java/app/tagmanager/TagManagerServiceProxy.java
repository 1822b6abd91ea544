package app.tagmanager;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.am0;
import com.google.android.gms.internal.cm0;
import com.google.android.gms.internal.ez;
import com.google.android.gms.internal.fz;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Client-side proxy that marshals calls over the binder to the interface named by the descriptor
 * string.
 */
public final class TagManagerServiceProxy extends am0 implements TagManagerService {
  TagManagerServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.tagmanager.ITagManagerServiceProvider");
  }

  @Override
  public final ez getService(IObjectWrapper wrapper, TagManagerRequest request, TagManagerCallback callback) {
    Parcel parcel = B();
    cm0.b(parcel, wrapper);
    cm0.b(parcel, request);
    cm0.b(parcel, callback);
    // Transaction code 1 must match the remote interface's method order; the reply parcel replaces
    // the request parcel here.
    parcel = z(1, parcel);
    // Read the returned binder before recycling, since recycle invalidates the parcel.
    ez service = fz.Q8(parcel.readStrongBinder());
    parcel.recycle();
    return service;
  }
}
