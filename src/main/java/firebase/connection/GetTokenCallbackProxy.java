/*
 * Client side of IGetTokenCallback for a callback living in another process. Each method writes
 * its single string into a request parcel and transacts code 1 for success or 2 for error,
 * matching GetTokenCallbackStub's dispatch.
 */
package firebase.connection;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.BaseBinderProxy;

public final class GetTokenCallbackProxy
        extends BaseBinderProxy
        implements IGetTokenCallback {
    GetTokenCallbackProxy(IBinder binder) {
        super(binder, "com.google.firebase.database.connection.idl.IGetTokenCallback");
    }

    @Override
    public final void onError(String error) {
        Parcel parcel = obtainRequest();
        parcel.writeString(error);
        transactAndCheckReply(2, parcel);
    }

    @Override
    public final void onSuccess(String token) {
        Parcel parcel = obtainRequest();
        parcel.writeString(token);
        transactAndCheckReply(1, parcel);
    }
}
