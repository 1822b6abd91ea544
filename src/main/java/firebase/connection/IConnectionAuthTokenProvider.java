/*
 * Binder interface with one call taking a flag and an IGetTokenCallback.
 */
package firebase.connection;

import android.os.IInterface;

public interface IConnectionAuthTokenProvider
        extends IInterface {
    public abstract void getAuthToken(boolean flag, IGetTokenCallback callback);
}
