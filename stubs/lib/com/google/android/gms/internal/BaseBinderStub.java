// Stand-in for a Play-services binder helper that no registry serves: the receiving side (stub)
// of a binder interface.
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseBinderStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Answers the system transactions (those past LAST_CALL_TRANSACTION); for the interface's own
     * codes it checks the interface token and returns false, leaving them to the caller.
     */
    protected boolean handleSystemTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return false;
    }
}
