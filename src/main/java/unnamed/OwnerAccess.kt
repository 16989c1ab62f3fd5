package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

/** A view model owner's defaults, as viewModel() takes them. */
object OwnerAccess {
    @JvmStatic
    fun defaultFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory =
        (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory

    @JvmStatic
    fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
}

/** Creation extras that carry a creation callback: the factory of createFactory hands the new model to it. */
object ViewModelScopes {
    @JvmStatic
    fun withCreationCallback(extras: CreationExtras, callback: kotlin.jvm.functions.Function1<*, *>): CreationExtras =
        MutableCreationExtras(extras).apply { set(CreationCallback.KEY, callback) }
}

internal object CreationCallback {
    val KEY = object : CreationExtras.Key<kotlin.jvm.functions.Function1<*, *>> {}
}
