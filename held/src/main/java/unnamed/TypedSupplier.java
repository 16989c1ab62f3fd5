/*
 * Supplies one value per numeric type code. Most codes create a fresh instance on each call; codes
 * 0 and 5 return shared static values, and a few codes build configured objects or read platform
 * data. The type byte is fixed at construction, so an instance always yields the same kind of
 * value.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class TypedSupplier implements ValueProvider {
    /**
     * Any code outside 0 to 28 falls to the default branch and yields Integer 1.
     */
    public final byte type;

    public TypedSupplier(byte type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (this.type) {
      case 0:
        return dramerex.c54.a$1;
      case 1:
        return new dramerex.yc1();
      case 2:
        return new dramerex.zz2();
      case 3:
        return new ListenerRegistry();
      case 4:
        return new EventRecorder();
      case 5:
        return dramerex.c54.a$2;
      case 6:
        return new PendingRequests();
      case 7:
        return new TaskTracker();
      case 8:
        return new CounterStore();
      case 9:
        return new TimingStore();
      case 10:
        return new dramerex.fk3();
      case 11:
        return new dramerex.yr3();
      case 12: {
        // Each call returns a different random UUID string.
        String id = UUID.randomUUID().toString();
        return id;
      }
      case 13:
        return new dramerex.cd();
      case 14:
        return new CacheStore();
      // Builds a JsonMapper with default exclusion, style and date/time styles, and one extra type
      // adapter factory for Android Bundles.
      case 15: {
        JsonExcluder excluder = JsonExcluder.DEFAULT;
        Map instanceCreators = new HashMap();
        List factories = new ArrayList();
        List hierarchyFactories = new ArrayList();
        JsonStyle style = JsonMapper.DEFAULT_STYLE;
        int dateStyle = JsonMapper.DEFAULT_DATE_STYLE;
        int timeStyle = JsonMapper.DEFAULT_TIME_STYLE;
        ArrayDeque filters = new ArrayDeque();
        factories.add(new AndroidBundleTypeAdapterFactory());
        // Sizes the combined factory list with three spare slots; with one factory and no
        // hierarchy factories this is 1 + 0 + 3 = 4.
        int capacity = factories.size() + hierarchyFactories.size() + 3;
        List allFactories = new ArrayList(capacity);
        allFactories.addAll(factories);
        // Reverses the plain factories so later-registered ones are consulted first; with one
        // entry the order is unchanged.
        Collections.reverse(allFactories);
        List reversedHierarchyFactories = new ArrayList(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        // Hierarchy factories are reversed separately and placed after the plain ones.
        allFactories.addAll(reversedHierarchyFactories);
        boolean typesAvailable = TypeSupport.AVAILABLE;
        // Copies each collection before passing it on, so the mapper gets its own instances of
        // these local lists and maps.
        Map instanceCreatorsCopy = new HashMap(instanceCreators);
        List factoriesCopy = new ArrayList(factories);
        List hierarchyFactoriesCopy = new ArrayList(hierarchyFactories);
        List filtersCopy = new ArrayList(filters);
        return new JsonMapper(excluder, 1, instanceCreatorsCopy, false, style, factoriesCopy, hierarchyFactoriesCopy, allFactories, dateStyle, timeStyle, filtersCopy);
      }
      case 16:
        return new dramerex.jv3();
      case 17:
        return new dramerex.ko0();
      case 18:
        return new dramerex.p84();
      case 19:
        return new dramerex.ks2();
      case 20:
        // 30000 * 10000 = 300,000,000, which fits in an int, so it is returned as a boxed Integer
        // without overflow.
        return 30000 * 10000;
      case 21:
        return new TypedFactory((byte)17);
      case 22:
        return new ConfigStore();
      case 23:
        return "1.7.0";
      case 24: {
        // Besides returning the holder, this case sets the static RuntimeState.mode to 1 on every
        // call.
        dramerex.n holder = new dramerex.n();
        holder.a = 1;
        RuntimeState.mode = holder.a;
        return holder;
      }
      case 25:
        return new StateStore();
      case 26:
        return new dramerex.o93();
      case 27: {
        // Sixteen np3 specs, each built from two encoded strings and an array of parameter types;
        // the strings are passed through unchanged.
        dramerex.np3 spec1 = new dramerex.np3("yaCqOBzD/QfCPZ4cVoAPXmmfjIFZ9QBfQgz5x9wfROf8ZVhUquQX5gWkzuzE5i1s", "am3ntR0tW+H96qDrjcbl9j2bMgKnDAbVTWdJAepWGFE=", new Class[]{Context.class});
        Class[] emptyParams = new Class[0];
        dramerex.np3 spec2 = new dramerex.np3("sXp+LlTyn72U6Vvv9k79Ykman5qSd7qJy20fTJUxadYhJbB9dk5lph/J4hFFBUwa", "Q+u68xHcsj8OAgZjbQ2Ud4Cb/45EVBElq1wq3sVXjEg=", emptyParams);
        Class[] networkParams = new Class[]{NetworkCapabilities.class, Long.class, Long.class};
        dramerex.np3 spec3 = new dramerex.np3("R+BUA1uj6TYCTwEM/wAf/v6cFdBFeJOERuikWVflzieShVrJrjLPknjoziRV0bpP", "5JTvX8tqOR5HZIGqdmNUDsNlKYM/2I+MQuY8D0a2J1Y=", networkParams);
        Class[] stringParams = new Class[]{String.class};
        dramerex.np3 spec4 = new dramerex.np3("OLSFYj0oFKrpHVSGoX7ZuWDGqU6wE2uJA+zQ96eGPPvdEtDd4igZD5zZ3NkMh+Xp", "+Y/6dh19Qaw+ERagSIk9c6pvGRXDxLjkVKzzlkicLns=", stringParams);
        Class[] viewParams = new Class[]{View.class, Activity.class};
        dramerex.np3 spec5 = new dramerex.np3("nLkvBG/cR3jfHsBGLvHiRdh5pB57roGsGJDadwAV5VIf35DAhG9EU45PlJryKH0s", "I4SzNpNMjCaomMXjc2+cMGZ1c7m/PXpnbqtiFgAWwHo=", viewParams);
        Class[] metricsParams = new Class[]{DisplayMetrics.class, View.class};
        dramerex.np3 spec6 = new dramerex.np3("5PvYxKVjMEDP2lItkyVpWrwwAo0B+h70mS1iUHA6CnWpIQj05ug7VM5vQzWtPx04", "r5o+/9pivfkW97KeIG3X0G2YoAug6pMTOfTiDQBEOGk=", metricsParams);
        dramerex.np3 spec7 = new dramerex.np3("orIiqs3uLAnCZwSaDaJmdXNJjP0JcjdfBRDvePODs4rWItIfctJQm5xZXCCco1r0", "MKbz17f4HcYvpoJV2NWLGCgpDSBaCl0MmRDrSovbDBS=", new Class[]{Long[].class, Integer.class});
        Class[] noParams = new Class[0];
        dramerex.np3 spec8 = new dramerex.np3("CHdEsLvWjVFXZCTO/alEcV0YdsZylM1Em9vHUz7V2hWuXxpVut3nI6QJXaVcwjG9", "LIEayuzXGTwbKxhofVEtttLjBQT+Hy2qzRZTo9qPKIk=", noParams);
        dramerex.np3 spec9 = new dramerex.np3("3oCVGlGnhYHsEv5UPJ1suswlNyVvHbYcbt9CP0b17/HTBPv96GyMCQtui0jDY/jr", "CEiayEeRePllnc2GpMjbR1FKRfMunA5UcN10kVbwU8Q=", new Class[]{Context.class, Integer.class});
        dramerex.np3 spec10 = new dramerex.np3("QFM4ibg1YdVDyKGdAdzYcNIqp/I3LPwEQ1+vJIW3xg+ZG7rYkeT/uK+9As3jgKAx", "T3Cs9YdhZIMcE7bgoIeUrdDb1N5xqI6jWT0MFmkbqUI=", new Class[]{Integer.class, Context.class, Boolean.class});
        dramerex.np3 spec11 = new dramerex.np3("c9hW1aaQNHXGAwwfEH7BjhE6v6D0pYSPUriaKFxg51RWwcy6baGOEuENbZEdNsWb", "sNpB3C4eQ25mU1bqmxRpJlqSCWb+Zi0X4tT82lDq/UE=", new Class[]{Context.class});
        dramerex.np3 spec12 = new dramerex.np3("H9R7RXSB1a6LD3T7m53OSOStix4CA7ZzZyT7eLlbRgs5N1fifWeLRHBZ8eJr+/4O", "R+7BZZzrTOqwBYF+H5Rs3a49rYNLNrfJTcUaLzSOUEo=", new Class[]{Context.class});
        dramerex.np3 spec13 = new dramerex.np3("zioZ0Kd2uY/bX1HvPkD353XF/hTVlwpcwS44LUSTkkThlJx/gUZPSgJXANIMNkUN", "+lfN5GSCE5kUzZfTKVmZA47invF+mr3R0xBaHVq8xVc=", new Class[]{MotionEvent.class, DisplayMetrics.class});
        dramerex.np3 spec14 = new dramerex.np3("ptq2c4mD7gCy7MSZ390N9WTmYmDy7z5ov6l+5w7nic9HaSsTlYBbwe4a3zn2t1en", "yrya8A7L5/m2ZRjTz+tO1F6VJ2vClxQ05xEHLjknjus=", new Class[]{MotionEvent.class, DisplayMetrics.class});
        dramerex.np3 spec15 = new dramerex.np3("VJ6yL0zFLGG+PZSLvrtZ7Z+ncjBX1+Unqo0rDLW6k8V24DhNnnd8O1DZ5IzMSlBd", "aBMDywschiGsKbaWOJoAZvYO6qFEmwmK8fcqymHa+04=", new Class[]{List.class});
        dramerex.np3 spec16 = new dramerex.np3("V6Dvm0+AiddqTchaXhSP9RyKQJ9+P7hklX+gCdro/FqGx/Zbh6zMbkf8ZeMZwV0+", "uyO5ZBh5nVkXT/tP3NK5FxWCXz9gdjJlPp4hzM1Lp/E=", new Class[]{InputEvent.class, Context.class});
        // FixedList.of takes the first six specs as separate arguments and the remaining ten as an
        // array, keeping the order spec1 to spec16.
        FixedList specs = FixedList.of(spec1, spec2, spec3, spec4, spec5, spec6, new dramerex.np3[]{spec7, spec8, spec9, spec10, spec11, spec12, spec13, spec14, spec15, spec16});
        Checks.checkNotNull(specs);
        return specs;
      }
      case 28: {
        // Build.FINGERPRINT is read on each call; checkNotNull fails if it is null.
        String fingerprint = Build.FINGERPRINT;
        Checks.checkNotNull(fingerprint);
        return fingerprint;
      }
      default:
        return 1;
    }

    }
}
