package app.tagmanager;

import android.os.IInterface;

/**
 * Binder callback the tag manager service reports to.
 */
public interface TagManagerCallback extends IInterface {
}
