/*
 * Pairs a view model class with the function that builds it from CreationExtras. ViewModelFactory
 * compares getClazz against the requested class and, on a match, calls the function returned by
 * getInitializer.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a ViewModel class with the function that builds it from an {@link CreationExtras}.
 */
public final class ViewModelInitializer<T extends ViewModel> {
  private final Class<T> clazz;
  private final Function1<CreationExtras, T> initializer;

  @SuppressWarnings("unchecked")
  public ViewModelInitializer(Class<T> clazz, Function1<? super CreationExtras, ? extends T> initializer) {
    Intrinsics.checkNotNullParameter(clazz, "clazz");
    Intrinsics.checkNotNullParameter(initializer, "initializer");
    this.clazz = clazz;
    // The cast through raw Function1 stores a function that accepts any supertype of
    // CreationExtras as one that takes exactly CreationExtras, which every caller passes.
    this.initializer = (Function1<CreationExtras, T>) (Function1) initializer;
  }

  public final Class<T> getClazz() {
    return this.clazz;
  }

  public final Function1<CreationExtras, T> getInitializer() {
    return this.initializer;
  }
}
