/*
 * Shows the status screen for one torrent, identified by a SHA-1 string taken from the launching
 * intent's "p_sha1" extra or else from saved state. The activity finishes at once when neither
 * source supplies one or the screen is 900dp wide or more. onCreate starts three coroutines and
 * sets Compose content. The lazily built view model is handed the downloader service when the
 * binding reports back, and loses it on a real stop or on disconnect. One component holder,
 * created under a lock, is shared by initBase, releaseResources and generatedComponent.
 */
package com.welvano.flud;

import androidx.activity.compose.ComponentActivityKt;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.storage.ScopedStorageFactory;

import unnamed.BaseThemedActivity;
import unnamed.SavedStateHolder;
import unnamed.ActivityComponentHolder;
import unnamed.ComponentManager;
import unnamed.ContextProvider;
import unnamed.ComposeUtils;
import unnamed.TorrentStatusCoroutine;
import unnamed.TorrentStatusActivityContent;
import unnamed.TorrentDownloaderViewModel;
import unnamed.ContextAvailableListener;
import unnamed.ServiceConnectionHandler;
import unnamed.BillingManager;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ActivityTorrentStatus extends BaseThemedActivity implements ComponentManager {

	public static final int INITIAL_STATE;

    /**
     * Set in onCreate once a sha1 is found; onSaveInstanceState and onBindingLost throw if it is
     * still null.
     */
    public String torrentSha1;
	public FludAnalytics analytics;

	public ScopedStorageFactory storageFactory;

	public BillingManager torrentState;
	/**
	 * Monitor guarding the one-time creation of componentHolder in getComponent.
	 */
	public final Object lock = new Object();
	public boolean active = false;
	/**
	 * Volatile so a thread that reads it as non-null outside the lock also sees a fully built
	 * holder.
	 */
	public volatile ActivityComponentHolder componentHolder;
	public final ViewModelLazy viewModelLazy;
	public final ServiceConnectionHandler serviceConnection2;

	static {
		INITIAL_STATE = 0;
	}

	public ActivityTorrentStatus() {
		this.addOnContextAvailableListener(new ContextAvailableListener(this, (byte) 1));
		Function0<ViewModelProvider.Factory> t = this::getDefaultViewModelProviderFactory;
		// Resolved on the first getTorrentViewModel call, using this activity's store, the
		// overridden default factory and the default creation extras.
		viewModelLazy = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(TorrentDownloaderViewModel.class), this::getViewModelStore, t, this::getDefaultViewModelCreationExtras);
		serviceConnection2 = new ServiceConnectionHandler(this);
	}

    /**
     * Runs the framework teardown, then clears the saved-state extras so the holder does not keep
     * this destroyed activity's state reachable.
     */
    public final void releaseResources() {
        super.onDestroy();
        SavedStateHolder delegate = this.getComponent().savedStateHolder;
        if (delegate != null) {
            delegate.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponent().getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // viewModelLazy reads this override, so the view model is built through the wrapped
        // factory.
        return ContextProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
		// Runs super.onCreate and sets up the saved-state holder before anything else touches the
		// activity.
		this.initBase(savedInstanceState);
		setTitle("");

		analytics = new FludAnalytics(this);

		if (getResources().getConfiguration().screenWidthDp >= 900) {
			// If we're on a large screen, just finish this activity.
			finish();
			return;
		}

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		String sha1 = null;
		if (extras != null) {
			sha1 = extras.getString("p_sha1");

		}
		// The intent extra takes precedence; saved state is read only when the intent carries no
		// sha1.
		if (sha1 == null && savedInstanceState != null) {
			sha1 = savedInstanceState.getString("p_sha1");
		}
		if (sha1 == null) {
			finish();
			return;
		}
		torrentSha1 = sha1;

        // Each coroutine runs in the lifecycle scope, so all three are cancelled when the activity
        // is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TorrentStatusCoroutine(this,null, (byte)0));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TorrentStatusCoroutine(this,null, (byte)2));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TorrentStatusCoroutine(this,null, (byte)3));

        TorrentStatusActivityContent t = new TorrentStatusActivityContent(this, (byte)0);

        // Content is set only on the path that found a sha1, so the UI never renders without one.
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(1581143217, true, t));

	}

    @Override
    public final void onDestroy() {
        // Delegating keeps the order: super.onDestroy runs before the saved-state extras are
        // cleared.
        this.releaseResources();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        String sha1 = this.torrentSha1;
        if (sha1 != null) {
            savedInstanceState.putString("p_sha1", sha1);
        } else {
            // A null sha1 here means onCreate never set it; the call throws, so the throw null
            // after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("sha1");
            throw null;
        }
    }

	@Override
	public final void onStop() {
		// During a rotation the view model survives, so the service is kept; only a real stop
		// detaches it.
		if (!isChangingConfigurations) {
			getTorrentViewModel().setService(null);
		}
		super.onStop();
	}

	@Override
	public final void onBindingLost() {
		if (torrentSha1 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("sha1");
			throw null;
		}
		// With the service not running there is nothing to show, so the screen closes.
		if (!downloaderService.getServiceRunning()) {
			finish();
		} else {
			// The selection is switched only when it differs from this activity's torrent.
			if (!torrentSha1.equals(downloaderService.getSelectedSha1())) {
				downloaderService.selectTorrent(torrentSha1);
			}
			String torrentName = downloaderService.getSelectedTorrent().getBigTorrentName();
			// When the selected torrent has no name, the title stays empty as set in onCreate.
			if (torrentName != null) {
				setTitle(torrentName);
			}
			getTorrentViewModel().setService(downloaderService);
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentname) {
        // Detaching before finishing leaves the view model holding no disconnected service.
        this.getTorrentViewModel().setService(null);
        this.finish();
    }

	// Lazily creates the component holder using double-checked locking.
	public final ActivityComponentHolder getComponent() {

		if (this.componentHolder == null) {

            var lockObject = this.lock;

			synchronized (lockObject) {
				// The second check inside the lock stops two threads that both saw null from
				// building two holders.
				if (this.componentHolder == null) {
			        this.componentHolder = new ActivityComponentHolder(this);
				}

				return this.componentHolder;
			}
		} else {
			return this.componentHolder;
		}
	}

	public final TorrentDownloaderViewModel getTorrentViewModel() {
        return (TorrentDownloaderViewModel) this.viewModelLazy.getValue();
    }

    public final void initBase(Bundle bundle) {
        super.onCreate(bundle);
        this.getComponent().initSavedStateHolder();
    }

}
