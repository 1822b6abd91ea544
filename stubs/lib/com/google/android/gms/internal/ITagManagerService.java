// Stand-in for a Play-services binder interface that no registry serves: the tag manager service
// handed back by the service provider.
package com.google.android.gms.internal;

import android.os.IInterface;

public interface ITagManagerService extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.tagmanager.ITagManagerService";
}
