package firebase.connection;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.am0;

/**
 * Sending side of the token callback; each call becomes one binder transaction.
 */
public final class GetTokenCallbackProxy
        extends am0
        implements IGetTokenCallback {
    GetTokenCallbackProxy(IBinder binder) {
        super(binder, "com.google.firebase.database.connection.idl.IGetTokenCallback");
    }

    @Override
    public final void onError(String error) {
        Parcel parcel = B();
        parcel.writeString(error);
        // Code 2 marks an error and must agree with the stub.
        A(2, parcel);
    }

    @Override
    public final void onSuccess(String token) {
        Parcel parcel = B();
        parcel.writeString(token);
        // Code 1 marks success and must agree with the stub.
        A(1, parcel);
    }
}
