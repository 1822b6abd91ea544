package viewmodel;

import runtime.Checks;
import runtime.ConstructorMarker;

public final class MutableCreationExtras extends Extras {
  public MutableCreationExtras() {
    this(null, 1, null);
  }

  public MutableCreationExtras(Extras initialExtras) {
    super();
    Checks.checkParameter(initialExtras, "initialExtras");
    this.asMap().putAll(initialExtras.asMap());
  }

  public MutableCreationExtras(Extras initialExtras, int mask,
                               ConstructorMarker marker) {
    this((mask & 1) != 0 ? Extras.Empty.INSTANCE : initialExtras);
  }

  public final <T> void set(Extras.Key<T> key, T value) {
    Checks.checkParameter(key, "key");
    this.asMap().put(key, value);
  }
}
