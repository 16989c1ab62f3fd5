/*
 * Lazily gets the value held by a HolderViewModel from the activity's view model store and caches
 * it. The first getValue call builds a provider from three parts: the activity's store, a factory
 * over the same activity, and default extras. It then fetches the model under the default key for
 * the model's qualified class name. Later calls return the cached value without taking the lock.
 */
package unnamed;

public final class LazyViewModel
implements LazyValue
{
    public final BaseThemedActivity factory;
	public final BaseThemedActivity storeOwner;
	public volatile HeldValue cachedValue;
	public final Object lock;

	{
		this.lock = new Object();
	}

	public LazyViewModel(BaseThemedActivity storeOwner)
	{
		super();
		this.storeOwner = storeOwner;
        this.factory = storeOwner;
	}

	@java.lang.Override
	public final Object getValue()
	{
		// Double-checked locking: the volatile field lets reads skip the lock once a value is set,
		// and the check inside the lock stops two threads from both building a provider.
		if (this.cachedValue == null)
		{
			Object lock = this.lock;
			synchronized (lock)
			{
				if (this.cachedValue == null)
				{
					StoreOwner storeOwner = this.storeOwner;
					BaseThemedActivity factory = this.factory;
					ModelFactory modelFactory = new ModelFactory(factory, (byte) 0);
					ModelStore viewModelStore = storeOwner.getViewModelStore();
                    ModelExtras extras = ModelExtrasHelper.defaultExtras(storeOwner);
                    viewModelStore.getClass();
                    extras.getClass();
					ModelProvider provider = new ModelProvider(viewModelStore, modelFactory, extras);
					KotlinClass modelClass = ClassReflection.classOf(HolderViewModel.class);
					String name = modelClass.qualifiedName();
					if (name == null)
					{
						throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
					}
					// The key follows the AndroidX default-key format of prefix plus class name,
					// so this lookup shares its model instance with other default lookups of the
					// same class.
					HolderViewModel model = (HolderViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
					// If model.value is null, cachedValue stays null and the next call repeats the
					// whole lookup.
					this.cachedValue = model.value;
				}
			}
		}
        return this.cachedValue;
	}


}
