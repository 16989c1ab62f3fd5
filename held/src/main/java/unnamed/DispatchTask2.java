/*
 * A Runnable that stores an opcode and three untyped arguments. When it runs, it casts the
 * arguments to the types that opcode's branch expects and passes them to one static helper.
 * Opcodes 0 to 20 each pick their own branch, and any other value goes to the default branch. Two
 * branches run their logic inline: case 6 hands a motion event to a handler and then recycles it,
 * and case 15 gathers extra parameters from a set of providers into a map. A wrong argument type
 * for the chosen opcode only shows up as ClassCastException when the task runs, not when it is
 * built.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.core.config.models.AdConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class DispatchTask2 implements Runnable
{

	/**
	 * Selects the branch in run. Any value outside 0 to 20, negatives included, reaches the
	 * default branch.
	 */
	public final byte opcode;

	/**
	 * The arguments are kept as Object. Their real types depend on the opcode and are checked only
	 * by the casts in run.
	 */
	public final Object target;
	public final Object source1;
	public final Object source2;

/**
 * The constructor takes target, source1, source2 and then opcode, which is not the order the
 * fields are declared in.
 */
public DispatchTask2(Object target, Object source1, Object source2, byte opcode){
	super();
this.opcode = opcode;
	this.target = target;
	this.source1 = source1;
	this.source2 = source2;

}

	
	@Override
	public final void run()
	{
		// Each case returns right after its work, so no branch falls through into the next one.
		switch (opcode){
			case (0):
				com.applovin.impl.i2.f((com.applovin.impl.i2)target, (com.applovin.impl.h2)source1, (List) source2);
				return;
				case 1:
				com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l) target,
						(com.vungle.ads.internal.model.n3) source1, (com.vungle.ads.internal.network.o) source2);
				return;
				case 2:
				com.applovin.impl.k4.I((com.applovin.impl.k4) target, (View)source1, (List)source2);
				return;
				case 3:
					com.applovin.impl.k4.D((com.applovin.impl.k4)target, (String)source1, (Runnable)source2);
				return;
				case 4:
                    com.inmobi.media.lo.a((com.inmobi.media.lo)target, (com.inmobi.media.no)source1, (Context)source2);
					return;
					case (5):
						com.applovin.impl.sdk.o.f((com.applovin.impl.sdk.o) target, (Long)source1, (Object) source2);
						return;
			case (6):
			{
				dramerex.on3 owner = (dramerex.on3)target;
                dramerex.pw1 handler =  (dramerex.pw1) source1;
                MotionEvent e = (MotionEvent) source2;
                // An r84 thrown by the handler is logged with code 15004 and -1 and then
                // swallowed. Any other exception propagates out of run.
                try {


                    handler.a(e);
				} catch (dramerex.r84 exception)
				{
					dramerex.b34 logger = owner.d;
					dramerex.is0 id = dramerex.is0.EVENT_ID_UNSPECIFIED;
					logger.a.a(15004, -1L, null, exception);
				} finally{

                    // The event is recycled whether the handler returns or throws, so nothing may
                    // use it after this task runs.
                    e.recycle();
                }
			}
			return;
				case 7:
                        com.inmobi.media.pf0.a((com.inmobi.media.r3)target, (com.inmobi.media.pf0)source1, (InMobiAdRequestStatus)source2);
                        return;
				case 8:
				com.inmobi.media.pf0.a((com.inmobi.media.pf0)target, (com.inmobi.media.n70)source1, (HashMap) source2);
				return;
				case 9:
                    com.inmobi.media.pm0.a((AdConfig.WebAssetCacheConfig)target, (com.inmobi.media.pm0)source1, (Context)source2);
					return;
                    case 10:
                // The third argument is cast to g1 and then to UnaryFunction, so it must be an
                // instance of both types.
                com.vungle.ads.internal.util.q.a((String)target, (com.vungle.ads.internal.util.t)source1,
                        (UnaryFunction) (com.vungle.ads.internal.g1) source2);
                            return;
				case 11:
					com.inmobi.media.r3.a((com.inmobi.media.r3)target, (com.inmobi.media.d70) source1, (String)source2);
					return;
					case 12:
						com.inmobi.media.r3.a((com.inmobi.media.r3)target, (Context2)source1, (UnaryFunction)source2);
						return;
				case 13:
                    com.applovin.impl.r7.d((com.applovin.impl.sdk.l)target, (String)source1, (com.applovin.impl.sdk.ad.b)source2);
					            return;
				case 14:
                        com.applovin.impl.s8.d((com.applovin.impl.s8)target, (com.applovin.impl.sdk.network.e)source1,
                                (AppLovinPostbackListener)source2);
                                    return;
                                    case 15:
			{
				dramerex.sn3 scope = (dramerex.sn3)target;
             HashMap parametersMap =  (HashMap) source1;
                Context appContext = (Context) source2;
                dramerex.ov3 providers = scope.g;
                providers.getClass();
                // The providers fill a fresh empty map, so they never see the entries already in
                // parametersMap.
                HashMap customParametersMap = new HashMap<>();
                for (ParameterProvider provider : (Set<ParameterProvider>) providers.a){
					provider.addParameters(customParametersMap);
                }

                // When a provider key matches an existing key, putAll replaces that entry's value
                // with the provider's value.
                parametersMap.putAll(customParametersMap);
                scope.a((HashMap<String,Object>)parametersMap);
                // These two entries are put after scope.a returns, so they are not in the map
                // while that call runs.
                parametersMap.put("f", "q");
				parametersMap.put("ctx", appContext);
			}
			return;
        case 16:
                        com.applovin.impl.u8.f((WebView)target, (String)source1, (com.applovin.impl.x4)source2);
                                     return;
				case 17:
					com.inmobi.media.u9.a((com.inmobi.media.u9)target, (ViewGroup)source1, (com.inmobi.media.in0)source2);
					return;
					
					case 18:
					com.applovin.impl.v5.q((com.applovin.impl.v5) target, (com.applovin.impl.j5) source1, (com.applovin.impl.i5.a) source2);
					return;
					
				case 19:
                        com.applovin.impl.x2.L((MaxAdReviewListener) target, (String) source1, (MaxAd) source2);
						return;
                        case (20):
                            com.applovin.impl.x4.i((com.applovin.impl.x4)target, (Executor) source1, (com.applovin.impl.x4.b)source2);
                            return;
				// Every opcode not listed above, including any negative byte, runs this branch.
				default:
                        com.applovin.impl.y1.Y((com.applovin.impl.y1)target, (com.applovin.impl.b)source1, (com.applovin.impl.x4)source2);
                                    return;
				}
}
}
