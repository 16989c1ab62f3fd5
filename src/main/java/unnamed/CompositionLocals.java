/*
 * Caches the Android composition locals in static fields, read once in the static initializer, and
 * offers throwNotPresent for reporting a local that has no value.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * The Android composition locals (AndroidCompositionLocals): LocalConfiguration, LocalContext,
 * LocalImageVectorCache, LocalResourceIdCache, LocalSavedStateRegistryOwner and LocalView.
 */
public abstract class CompositionLocals {
   public static final ProvidableCompositionLocal localFirst;
   public static final ProvidableCompositionLocal localSecond;
   public static final ProvidableCompositionLocal localThird;
   public static final ProvidableCompositionLocal localFourth;
   public static final ProvidableCompositionLocal localFifth;
   public static final ProvidableCompositionLocal localSixth;
   public static final ProvidableCompositionLocal localContext;
   public static final ProvidableCompositionLocal localView;

   static {
      localFirst = AndroidCompositionLocals_androidKt.getLocalConfiguration();
      localSecond = AndroidCompositionLocals_androidKt.getLocalContext();
      localThird = AndroidCompositionLocals_androidKt.getLocalImageVectorCache();
      localFourth = AndroidCompositionLocals_androidKt.getLocalResourceIdCache();
      localFifth = AndroidCompositionLocals_androidKt.getLocalSavedStateRegistryOwner();
      localSixth = AndroidCompositionLocals_androidKt.getLocalView();
      // localContext and localView are aliases: they refer to the very same objects as localSecond
      // and localSixth, so either name works for lookups.
      localContext = localSecond;
      localView = localSixth;
   }

   public static final void throwNotPresent(String name) {
      // Always throws; for name "LocalView" the message reads "CompositionLocal LocalView not
      // present".
      throw new IllegalStateException(("CompositionLocal " + name + " not present").toString());
   }
}
