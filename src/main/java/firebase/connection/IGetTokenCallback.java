/*
 * Binder callback with success and error methods, each carrying one string.
 */
package firebase.connection;

import android.os.IInterface;

public interface IGetTokenCallback
        extends IInterface {
    public abstract void onError(String error);

    public abstract void onSuccess(String token);
}
