/*
 * A Runnable that makes one of two static mediator calls on the stored container, listener and
 * activity. Mode 0 calls h.q, and any other mode calls h.m. All four values are fixed at
 * construction and passed on unchanged.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

public final class MediationShowTask
implements Runnable
{
	public final byte mode;
	public final Activity activity;
	public final ViewEventListenerBase listener;

	public final ViewGroup container;
	public final com.applovin.impl.mediation.h mediator;

	public MediationShowTask(com.applovin.impl.mediation.h mediator, ViewGroup container, ViewEventListenerBase listener, Activity activity, byte mode) {
		super();
		this.mode = mode;
		this.mediator = mediator;
		this.container = container;
		this.listener = listener;
		this.activity = activity;
	}
	@Override
	public final void run()
			{
				byte b = this.mode;
				Activity activity = this.activity;
				ViewEventListenerBase listener = this.listener;
				ViewGroup container = this.container;
				com.applovin.impl.mediation.h mediator = this.mediator;

				// Only 0 is tested here, so every other byte value, negatives included, takes the
				// default branch.
				switch (b){
				case 0:
					com.applovin.impl.mediation.h.q(mediator, container, listener, activity);
					return;
					default:
						com.applovin.impl.mediation.h.m(mediator, container, listener, activity);
						return;
				}
				}

}
