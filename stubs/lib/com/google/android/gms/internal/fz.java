// Stand-in for a Play-services binder helper that no registry serves: turns a binder into the tag
// manager service interface.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

public final class fz {
    private fz() {
    }

    /** The local object when the binder lives in this process, else a proxy to it; null for null. */
    public static ez Q8(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(ez.DESCRIPTOR);
        if (local instanceof ez) {
            return (ez) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends am0 implements ez {
        Proxy(IBinder binder) {
            super(binder, ez.DESCRIPTOR);
        }
    }
}
