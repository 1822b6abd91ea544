/*
 * Binder interface for a persistent connection. connect takes path strings, a settings list, a
 * ConnectionCallback and a long id, and sendRequest takes path strings, a callback, a flag and an
 * id. The remaining calls take a callback, a flag or nothing.
 */
package firebase.connection;

import android.os.IInterface;

import com.google.firebase.database.connection.idl.j_2;

import callbacks.ConnectionCallback;

import java.util.List;

public abstract interface IPersistentConnection
  extends IInterface
{
  public abstract void connect(List<String> path, List<j_2> settings, ConnectionCallback callback, long id);
  
  public abstract void handshake(ConnectionCallback callback);
  
  public abstract void interrupt();
  

  public abstract void setNetworkEnabled(boolean enabled);

  public abstract void resume();
  
  public abstract void sendRequest(List<String> path, ConnectionCallback callback, boolean flag, long id);
}
