// Stand-in for a Play-services binder helper that no registry serves: turns a binder into the tag
// manager service interface.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

public final class TagManagerServiceBinders {
    private TagManagerServiceBinders() {
    }

    /** The local object when the binder lives in this process, else a proxy to it; null for null. */
    public static ITagManagerService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(ITagManagerService.DESCRIPTOR);
        if (local instanceof ITagManagerService) {
            return (ITagManagerService) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends BaseBinderProxy implements ITagManagerService {
        Proxy(IBinder binder) {
            super(binder, ITagManagerService.DESCRIPTOR);
        }
    }
}
