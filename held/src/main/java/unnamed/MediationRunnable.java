/*
 * Defers one MediationServiceImpl.h call. The constructor stores the nine arguments unchanged, and
 * run passes them back in the same order whenever the runnable is executed. Nothing is checked or
 * copied, so the maps, views and activity are the caller's live objects at the moment run
 * executes, not snapshots taken at construction.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.impl.mediation.MediationServiceImpl;

import java.util.Map;

public final class MediationRunnable implements Runnable {
    public final MediationServiceImpl mediationService;
    public final com.applovin.impl.g3 adapterWrapper;
    public final com.applovin.impl.mediation.h mediationHelper;
    public final ViewGroup container;
    public final ViewEventListenerBase adSpec;
    public final Activity activity;
    public final com.applovin.impl.mediation.ads.a.a_2 adListener;
    public final Map localExtras;
    public final Map serverExtras;

    public MediationRunnable(MediationServiceImpl mediationService,
                             com.applovin.impl.g3 adapterWrapper,
                             com.applovin.impl.mediation.h mediationHelper,
                             ViewGroup viewGroup,
                             ViewEventListenerBase adSpec,
                             Activity activity,
                             com.applovin.impl.mediation.ads.a.a_2 adListener,
                             Map localExtras,
                             Map serverExtras) {
        this.mediationService = mediationService;
        this.adapterWrapper = adapterWrapper;
        this.mediationHelper = mediationHelper;
        // The ViewGroup argument is kept as container and handed to h in the fourth position.
        this.container = viewGroup;
        this.adSpec = adSpec;
        this.activity = activity;
        this.adListener = adListener;
        this.localExtras = localExtras;
        this.serverExtras = serverExtras;
    }

    @Override
    public final void run() {
        // h is static, so everything it receives comes from the fields set at construction.
        MediationServiceImpl.h(mediationService, adapterWrapper, mediationHelper, container, adSpec, activity, adListener, localExtras, serverExtras);
    }
}
