/*
 * Logs an analytics event, named by the caller, with one "action" parameter describing a torrent's
 * seeding limits. The value is "inherit_global" when there are no per-torrent limits, "none" when
 * limits exist but none is enabled, and otherwise the lowercased name of the configured action.
 */
package unnamed;

import android.os.Bundle;

import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.proto.SeedingLimitsKt;
import com.welvano.flud.proto.UserSettings;

import java.util.Locale;

public abstract class SeedingLimitsLogger {
  public static final void logSeedingLimits(FludAnalytics fludAnalytics, String str,
      UserSettings.TorrentSettings.SeedingLimits userSettings$TorrentSettings$SeedingLimits) {
    fludAnalytics.getClass();
    String str2 = "inherit_global";
    if (userSettings$TorrentSettings$SeedingLimits != null) {
      if (SeedingLimitsKt.isAnyLimitEnabled(userSettings$TorrentSettings$SeedingLimits)) {
        // Locale.ROOT keeps the lowercasing independent of the device language, so an enum name
        // maps to the same value everywhere.
        String lowerCase = userSettings$TorrentSettings$SeedingLimits.getAction().name().toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        str2 = lowerCase;
      } else {
        str2 = "none";
      }
    }
    Bundle bundle = new Bundle();
    bundle.putString("action", str2);
    fludAnalytics.logEvent(str, bundle);
  }
}
