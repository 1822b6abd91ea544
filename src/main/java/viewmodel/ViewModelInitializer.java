package viewmodel;

import androidx.lifecycle.ViewModel;

import functions.ExtrasFunction;

import runtime.Checks;

/**
 * Pairs a ViewModel class with the function that builds it from an {@link Extras}.
 */
public final class ViewModelInitializer<T extends ViewModel> {
  private final Class<T> clazz;
  private final ExtrasFunction<Extras, T> initializer;

  @SuppressWarnings("unchecked")
  public ViewModelInitializer(Class<T> clazz, ExtrasFunction<? super Extras, ? extends T> initializer) {
    Checks.checkParameter(clazz, "clazz");
    Checks.checkParameter(initializer, "initializer");
    this.clazz = clazz;
    this.initializer = (ExtrasFunction<Extras, T>) (ExtrasFunction) initializer;
  }

  public final Class<T> a() {
    return this.clazz;
  }

  public final ExtrasFunction<Extras, T> b() {
    return this.initializer;
  }
}
