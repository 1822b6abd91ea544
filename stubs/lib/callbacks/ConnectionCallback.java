// Stand-in for a Firebase database binder callback that no registry serves here, used only as a
// type.
package callbacks;

import android.os.IInterface;

public interface ConnectionCallback extends IInterface {
}
