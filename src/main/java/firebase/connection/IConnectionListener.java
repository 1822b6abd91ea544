/*
 * Binder interface with one callback receiving a name and a message.
 */
package firebase.connection;

import android.os.IInterface;

public interface IConnectionListener
        extends IInterface {
    public abstract void onMessage(String name, String message);
}
