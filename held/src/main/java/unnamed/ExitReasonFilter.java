/*
 * Matches ApplicationExitInfo records against one of three rules chosen by the byte. Kind 0
 * matches reason 6. Kind 1 matches reason 17 when the platform value is high enough, or reason 13
 * whose description contains "MemoryLimiter:AnonSwap". Every other kind matches reason 4 whose
 * process state summary bytes equal "OOM, Java Heap".
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.os.Build;

import java.util.Arrays;
import java.util.function.Predicate;

public final class ExitReasonFilter implements Predicate {
    public final byte reasonType;

    public ExitReasonFilter(byte b) {
        this.reasonType = b;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object o) {
        ApplicationExitInfo exitInfo = (ApplicationExitInfo) o;
        byte b = this.reasonType;

        if (b == 0) {
            return exitInfo.getReason() == 6;
        }

        if (b == 1) {
            int sdkVersion = Build.VERSION.SDK_INT;
            // From SDK 36 the value comes from ColorSpaceFactory.a(); below that it is sdkVersion
            // * 100000, so SDK 35 gives 3500000, which is under 3700002, and reason 17 cannot
            // match there.
            int featurePatch = sdkVersion >= 36 ? ColorSpaceFactory.a() : sdkVersion * 100000;

            if (featurePatch >= 3700002 && exitInfo.getReason() == 17) {
                return true;
            }
            // The description is checked for null before contains is called.
            return exitInfo.getReason() == 13 && exitInfo.getDescription() != null && exitInfo.getDescription().contains("MemoryLimiter:AnonSwap");
        }

        // An empty or missing summary returns false without building the comparison bytes.
        if (exitInfo.getReason() == 4 && exitInfo.getProcessStateSummary() != null && exitInfo.getProcessStateSummary().length != 0) {
            // getBytes uses the platform default charset, and Arrays.equals needs an exact match
            // of length and content.
            byte[] oomIdentifier = "OOM, Java Heap".getBytes();
            return Arrays.equals(exitInfo.getProcessStateSummary(), oomIdentifier);
        }
        return false;
    }
}
