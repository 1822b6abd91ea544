/*
 * Receiving side of IGetTokenCallback: transactions 1 and 2 read one string and dispatch to the
 * subclass's onSuccess or onError, then write a no-exception reply, while other codes return
 * false.
 */
package firebase.connection;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.BaseBinderStub;

public abstract class GetTokenCallbackStub
        extends BaseBinderStub
        implements IGetTokenCallback {
    public GetTokenCallbackStub() {
        attachInterface(this, "com.google.firebase.database.connection.idl.IGetTokenCallback");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (handleSystemTransaction(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            default:
                return false;
            case 2:
                onError(data.readString());
                // Without this break, an error would fall through and also call onSuccess.
                break;
            case 1:
                onSuccess(data.readString());
        }
        reply.writeNoException();
        return true;
    }
}
