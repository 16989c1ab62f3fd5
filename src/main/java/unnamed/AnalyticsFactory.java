/*
 * Creates a FludAnalytics for the given context. A null context throws NullPointerException before
 * anything is constructed.
 */
package unnamed;

import android.content.Context;

import com.welvano.flud.analytics.FludAnalytics;

public final class AnalyticsFactory {
  public static FludAnalytics create(Context context) {
    if (context == null) {
      throw new NullPointerException();
    }
    return new FludAnalytics(context);
  }
}
