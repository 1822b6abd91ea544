/*
 * Client-side binder proxy that asks a remote service provider for an ITagManagerService and wraps
 * the returned binder.
 */
package app.tagmanager;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.BaseBinderProxy;
import com.google.android.gms.internal.ParcelHelper;
import com.google.android.gms.internal.ITagManagerService;
import com.google.android.gms.internal.TagManagerServiceBinders;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class TagManagerServiceProxy extends BaseBinderProxy implements TagManagerService {
  TagManagerServiceProxy(IBinder iBinder) {
    // The interface descriptor identifies the remote interface for each transaction.
    super(iBinder, "com.google.android.gms.tagmanager.ITagManagerServiceProvider");
  }

  @Override
  public final ITagManagerService getService(IObjectWrapper wrapper, TagManagerRequest request, TagManagerCallback callback) {
    // Arguments must stay in this order, because a binder parcel is read back sequentially;
    // transaction code 1 selects this call.
    Parcel parcel = obtainRequest();
    ParcelHelper.writeInterface(parcel, wrapper);
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeInterface(parcel, callback);
    parcel = transactAndReadReply(1, parcel);
    ITagManagerService service = TagManagerServiceBinders.asInterface(parcel.readStrongBinder());
    // The reply is recycled only after the binder has been read from it.
    parcel.recycle();
    return service;
  }
}
