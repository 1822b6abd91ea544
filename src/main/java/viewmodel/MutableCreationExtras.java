/*
 * CreationExtras subclass whose entries can be written after construction. The constructors copy
 * every entry of a starting CreationExtras into the inherited map, defaulting to the empty
 * instance. set writes into that same map and get reads from it.
 */
package viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
  public MutableCreationExtras() {
    // Mask 1 makes the synthetic constructor replace the null argument with
    // CreationExtras.Empty.INSTANCE.
    this(null, 1, null);
  }

  public MutableCreationExtras(CreationExtras initialExtras) {
    super();
    Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
    this.getMap$lifecycle_viewmodel_release().putAll(initialExtras.getMap$lifecycle_viewmodel_release());
  }

  public MutableCreationExtras(CreationExtras initialExtras, int mask,
                               DefaultConstructorMarker marker) {
    // Bit 0 of mask marks initialExtras as omitted: mask 1 picks Empty, and mask 0 keeps the given
    // value.
    this((mask & 1) != 0 ? CreationExtras.Empty.INSTANCE : initialExtras);
  }

  public final <T> void set(CreationExtras.Key<T> key, T value) {
    Intrinsics.checkNotNullParameter(key, "key");
    // A repeated key overwrites the earlier value.
    this.getMap$lifecycle_viewmodel_release().put(key, value);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T get(CreationExtras.Key<T> key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return (T) this.getMap$lifecycle_viewmodel_release().get(key);
  }
}
