package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.e0_2;

import runtime.Checks;

/**
 * Factory which allows you to provide explicit initializers for each class it can create.
 */
@SuppressWarnings("unchecked")
public final class ViewModelFactory implements ViewModelProvider.Factory {
  private final ViewModelInitializer<?>[] initializers;

  public ViewModelFactory(ViewModelInitializer<?>... initializers) {
    Checks.checkParameter(initializers, "initializers");
    this.initializers = initializers;
  }

  @Override
  public ViewModel create(Class modelClass) {
    return e0_2.a(this, modelClass);
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass, Extras extras) {
    Checks.checkParameter(modelClass, "modelClass");
    Checks.checkParameter(extras, "extras");
    Object viewModel = null;
    // The last initializer registered for the class wins.
    for(ViewModelInitializer vm : this.initializers) {
      if (Checks.areEqual(vm.a(), modelClass)) {
        var function = vm.b();
        Object invoke = function.invoke(extras);
        if (invoke instanceof ViewModel) viewModel = (ViewModel)invoke;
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
