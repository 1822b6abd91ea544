/*
 * Receiving side of the token-provider binder interface. The constructor registers this object
 * under its descriptor, and onTransact decodes transaction 1 into a call to the subclass's
 * getAuthToken. The callback arrives as a binder and becomes an IGetTokenCallback: either the
 * same-process object itself, or a GetTokenCallbackProxy that sends onSuccess and onError back
 * across processes.
 */
package firebase.connection;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.BaseBinderStub;
import com.google.android.gms.internal.ParcelHelper;

public abstract class ConnectionAuthTokenProviderStub
        extends BaseBinderStub
        implements IConnectionAuthTokenProvider {
    public ConnectionAuthTokenProviderStub() {
        attachInterface(this, "com.google.firebase.database.connection.idl.IConnectionAuthTokenProvider");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // System transactions are answered by handleSystemTransaction and never reach the switch.
        if (handleSystemTransaction(code, data, reply, flags)) {
            return true;
        }
        // only transaction 1 is handled below
        switch (code) {
            default:
                return false;
            case 1:
        }
        // Arguments are read in the writer's order, boolean before binder; any other order would
        // misread the parcel.
        boolean flag = ParcelHelper.readBoolean(data);
        IBinder binder = data.readStrongBinder();
        IGetTokenCallback callback;
        if (binder == null) {
            callback = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.firebase.database.connection.idl.IGetTokenCallback");
            if (localInterface instanceof IGetTokenCallback) {
                callback = (IGetTokenCallback) localInterface;
            } else {
                callback = new GetTokenCallbackProxy(binder);
            }
        }
        getAuthToken(flag, callback);
        reply.writeNoException();
        return true;
    }
}
