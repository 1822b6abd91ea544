package app.tagmanager;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ITagManagerService;

/**
 * The remote tag manager service provider: hands out the service for a context wrapper.
 */
public interface TagManagerService extends IInterface {
    ITagManagerService getService(IObjectWrapper wrapper, TagManagerRequest request, TagManagerCallback callback);
}
