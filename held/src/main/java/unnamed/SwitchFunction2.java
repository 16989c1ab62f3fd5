/*
 * A multi-purpose mapping function chosen by kind. Kinds 0 to 14 read fields of a Sample or derive
 * tone numbers from its bright and highlighted flags. Kinds 16 and 17 format and parse MetricLine
 * text. The rest convert Optionals, map entries, files and strings, or create fresh containers.
 */
package unnamed;

import android.text.style.URLSpan;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class SwitchFunction2 implements Function {
    public final byte kind;

    /**
     * The scoring argument is not stored; this constructor only selects kind 2.
     */
    public SwitchFunction2(Scoring scoring) {
        this.kind = 2;
    }

    public SwitchFunction2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Sample) obj).score;
            case 1:
                Sample sample = (Sample) obj;
                // A highlighted sample gives 90 if bright and 10 if not. Any other sample gives 90
                // if bright and 30 if not.
                return Double.valueOf(Scoring.isHighlighted(sample) ? (sample.bright ? 90.0 : 10.0) : (sample.bright ? 90.0 : 30.0));
            case 2:
                // A bright sample gets a "surface_bright" palette. Any other sample gets
                // "surface_dim", built from kinds 10 and 14 of this same class.
                return ((Sample) obj).bright ? new Palette("surface_bright", new SwitchFunction((byte) 19), new SwitchFunction((byte) 20), true, null, null, null) : new Palette("surface_dim", new SwitchFunction2((byte) 10), new SwitchFunction2((byte) 14), true, null, null, null);
            case 3:
                return ((Sample) obj).score;
            case 4:
                return Double.valueOf(((Sample) obj).bright ? 30.0 : 90.0);
            case 5:
                return ((Sample) obj).level;
            case 6:
                Sample sample2 = (Sample) obj;
                return Double.valueOf(Scoring.isHighlighted(sample2) ? (sample2.bright ? 100.0 : 0.0) : (sample2.bright ? 80.0 : 40.0));
            case 7:
                return ((Sample) obj).weight;
            case 8:
                Sample sample3 = (Sample) obj;
                if (Scoring.isHighlighted(sample3)) {
                    return Double.valueOf(sample3.bright ? 90.0 : 25.0);
                }
                return Double.valueOf(sample3.bright ? 80.0 : 40.0);
            case 9:
                return ((Sample) obj).level;
            case 10:
                return ((Sample) obj).offset;
            case 11:
                if (((Sample) obj).bright) {
                    return Double.valueOf(80.0);
                }
                return Double.valueOf(40.0);
            case 12:
                return ((Sample) obj).offset;
            case 13:
                Sample sample4 = (Sample) obj;
                // Always 0.0; the sample itself is not read.
                return Double.valueOf(0.0);
            case 14:
                return ((Sample) obj).bright ? 6.0 : PermissionChecker.lerp(87.0, 80.0, 0.0);
            case 15:
                GroupKey key = (GroupKey) obj;
                return new ArrayList();
            case 16:
                MetricLine line = (MetricLine) obj;
                // Produces tag,priority,label and then the detail, joined with commas. Kind 17
                // parses this form back.
                return CloseableUtils.joinWith(new StringBuilder().append(line.tag).append(",").append(line.priority).append(",").append(line.label), ",", line.detail);
            case 17:
                String[] split = ((String) obj).split(",");
                // Lines with fewer than four comma-separated fields are rejected as empty.
                if (split.length >= 4) {
                    // Only lines whose second field is one of these values are accepted
                    Object[] allowed = {String.valueOf(8), String.valueOf(7)};
                    HashSet set = new HashSet<>(2);
                    // The two allowed values are distinct, so the duplicate branch does not
                    // trigger here.
                    for (int i = 0; i < 2; i++) {
                        Object element = allowed[i];
                        Objects.requireNonNull(element);
                        if (!set.add(element)) {
                            Errors.reportWithPrefix(element, "duplicate element: ");
                            return null;
                        }
                    }
                    if (Collections.unmodifiableSet(set).contains(split[1])) {
                        try {
                            String str = split[0];
                            int parseInt = Integer.parseInt(split[1]);
                            String str2 = split[2];
                            // Every field from the fourth onward is rejoined with commas, so the
                            // detail may itself contain commas.
                            String joining = Arrays.stream(split).skip(3L).collect(Collectors.joining(","));
                            // A literal "null" third field selects the constructor without a
                            // label. For example, "a,8,null,x,y" becomes tag "a", priority 8 and
                            // detail "x,y".
                            return Optional.of(str2.equals("null") ? new MetricLine(str, parseInt, joining) : new MetricLine(str, parseInt, str2, joining));
                        } catch (NumberFormatException e) {
                            Log.e("FirebaseCrashlytics", "Malformed line; ", e);
                            return Optional.empty();
                        }
                    }
                }
                return Optional.empty();
            case 18:
                Optional optional = (Optional) obj;
                // Turns an Optional into a stream of zero or one element.
                return optional.isPresent() ? Stream.of(optional.get()) : Stream.empty();
            case 19:
                Map.Entry entry = (Map.Entry) obj;
                // Formats an entry as key=value.
                return String.format("%s=%s", entry.getKey(), entry.getValue());
            case 20:
                return ((File) obj).getName();
            case 21:
                String str3 = (String) obj;
                // Rejects null input before the span is built.
                str3.getClass();
                return new URLSpan(str3);
            case 22:
                ((dramerex.ma3) obj).getClass();
                // The argument is used only for the null check; each call returns a new zeroed
                // counter.
                return new AtomicInteger(0);
            case 23:
                ((dramerex.ma3) obj).getClass();
                return new AtomicInteger(0);
            case 24:
                ((dramerex.n6) obj).getClass();
                return new ConcurrentHashMap();
            default:
                ((dramerex.n6) obj).getClass();
                return new Cache();
        }
    }
}
