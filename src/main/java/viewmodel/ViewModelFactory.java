/*
 * ViewModelProvider factory that builds view models from a fixed array of ViewModelInitializer
 * entries. create(Class, CreationExtras) scans every initializer and runs each one whose class
 * equals the requested one, then returns the result. The one-argument create defers to the
 * interface default. A request with no matching initializer, or whose last match yields no
 * ViewModel, throws IllegalArgumentException.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory which allows you to provide explicit initializers for each class it can create.
 */
@SuppressWarnings("unchecked")
public final class ViewModelFactory implements ViewModelProvider.Factory {
  /**
   * The varargs array is stored as given, so the scan follows the caller's order.
   */
  private final ViewModelInitializer<?>[] initializers;

  public ViewModelFactory(ViewModelInitializer<?>... initializers) {
    Intrinsics.checkNotNullParameter(initializers, "initializers");
    this.initializers = initializers;
  }

  @Override
  public ViewModel create(Class modelClass) {
    return ViewModelProvider.Factory.super.create(modelClass);
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    Intrinsics.checkNotNullParameter(extras, "extras");
    Object viewModel = null;
    // The last initializer registered for the class wins.
    for(ViewModelInitializer vm : this.initializers) {
      // Matching is exact class equality; a subclass or superclass of modelClass does not match.
      if (Intrinsics.areEqual(vm.getClazz(), modelClass)) {
        Object invoke = vm.getInitializer().invoke(extras);
        if (invoke instanceof ViewModel) viewModel = invoke;
        else viewModel = null;
      }
    }
    if(viewModel != null)  {
      return (T)viewModel;
    } else{
      throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
  }
}
