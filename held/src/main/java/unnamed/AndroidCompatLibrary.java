/*
 * Gathers static one-call wrappers around framework and java.nio APIs, plus three methods with
 * real logic. toFrameworkColorSpace turns the app's color space spec into a framework ColorSpace,
 * first by matching a name and otherwise by building an RGB space from the spec's data.
 * moveFileReplacing moves a file over its target, falling back from an atomic move to a plain one.
 * registerReceiverCompat registers a broadcast receiver and enforces the app's own permission for
 * not-exported receivers. The methods share no state, so they can be called in any order.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.autofill.AutofillId;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;

import java.io.File;
import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * What stays held of AndroidCompat (src/main/java/unnamed/AndroidCompat.java, the service's notification channels):
 * API-level compat statics of libraries (notification builder, colour space, autofill, location, text classifier,
 * file moves ...) and the scheduled-shutdown channel (createShutdownChannel), which nothing built calls.
 *
 * Only methods with an explicit Build.VERSION check guard against older releases. The rest must
 * only be called on a release that has the wrapped API.
 */
public abstract class AndroidCompatLibrary {

    /**
     * Together with the next two methods, resets one Notification.Builder field: a zero timeout, a
     * null shortcut id and null settings text leave those features unset on the built
     * notification.
     */
    public static void clearTimeout(final Notification.Builder builder) {
        builder.setTimeoutAfter(0);
    }

    public static void clearShortcutId(final Notification.Builder builder) {
        builder.setShortcutId(null);
    }

    public static void clearSettingsText(final Notification.Builder builder) {
        builder.setSettingsText(null);
    }

    /**
     * BADGE_ICON_NONE asks the launcher to show no icon in this notification's badge.
     */
    public static void setBadgeIconTypeNone(final Notification.Builder builder) {
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    // Maps the app's color space model to the matching framework color space, falling back to sRGB.
    public static ColorSpace toFrameworkColorSpace(final ColorSpaceSpec colorSpace) {
        // Checks run against the ColorSpaceSpecs constants one by one using ObjectUtils.equal. The
        // first equal constant wins, and its framework named space is returned as is.
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.srgb)) {
            return ColorSpace.get(ColorSpace.Named.SRGB);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.aces)) {
            return ColorSpace.get(ColorSpace.Named.ACES);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.acescg)) {
            return ColorSpace.get(ColorSpace.Named.ACESCG);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.adobeRgb)) {
            return ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.bt2020)) {
            return ColorSpace.get(ColorSpace.Named.BT2020);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.bt709)) {
            return ColorSpace.get(ColorSpace.Named.BT709);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.cieLab)) {
            return ColorSpace.get(ColorSpace.Named.CIE_LAB);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.cieXyz)) {
            return ColorSpace.get(ColorSpace.Named.CIE_XYZ);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.dciP3)) {
            return ColorSpace.get(ColorSpace.Named.DCI_P3);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.displayP3)) {
            return ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.extendedSrgb)) {
            return ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.linearExtendedSrgb)) {
            return ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.linearSrgb)) {
            return ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.ntsc1953)) {
            return ColorSpace.get(ColorSpace.Named.NTSC_1953);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.proPhotoRgb)) {
            return ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
        }
        if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.smpteC)) {
            return ColorSpace.get(ColorSpace.Named.SMPTE_C);
        }
        // Specs tied to newer releases are matched only when SDK_INT reaches 34 or 36. On an older
        // release such a spec goes on to the RGB construction below, or else to sRGB.
        final int sdkInt = Build.VERSION.SDK_INT;
        // Stays null unless the spec carries transfer coefficients; that decides which Rgb
        // constructor is used further down.
        ColorSpace.Rgb.TransferParameters parameters = null;
        if (sdkInt >= 34) {
            final ColorSpace named;
            if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.firstApi34)) {
                named = ColorSpace.get(ColorSpaceNames34.firstNamed());
            } else if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.secondApi34)) {
                named = ColorSpace.get(ColorSpaceNames34.secondNamed());
            } else {
                named = null;
            }
            if (named != null) {
                return named;
            }
        }
        // On API 36 and up both release blocks run, the API 34 one first; on API 34 or 35 only the
        // first block runs.
        if (sdkInt >= 36) {
            final ColorSpace named;
            if (ObjectUtils.equal(colorSpace, ColorSpaceSpecs.api36)) {
                named = ColorSpace.get(ColorSpaceNames36.named());
            } else {
                named = null;
            }
            if (named != null) {
                return named;
            }
        }
        // Only RGB specs can be rebuilt. Any other spec that matched no constant ends in the sRGB
        // return at the bottom.
        if (colorSpace instanceof RgbColorSpaceSpec) {
            final String name = colorSpace.name;
            final RgbColorSpaceSpec rgbSpec = (RgbColorSpaceSpec) colorSpace;
            final float[] whitePoint = rgbSpec.whitePoint.toArray();
            final TransferCoefficients coefficients = rgbSpec.transferParameters;
            if (coefficients != null) {
                // The framework constructor takes a, b, c, d, e, f and g in that order, so the
                // spec's gamma goes into the last slot.
                parameters = new ColorSpace.Rgb.TransferParameters(coefficients.a, coefficients.b, coefficients.c,
                        coefficients.d, coefficients.e, coefficients.f, coefficients.gamma);
            }
            final float[] transform = rgbSpec.transform;
            if (parameters != null) {
                RgbSupport.check();
                final ColorSpace.Rgb rgb = new ColorSpace.Rgb(name, rgbSpec.primaries, whitePoint, parameters);
                // A NaN in the first transform slot means the spec has no matrix of its own.
                // Otherwise, if the spec's matrix differs from the one the framework derived from
                // primaries and white point, the space is rebuilt from the spec's matrix so that
                // one wins.
                if (!Float.isNaN(transform[0]) && !Arrays.equals(rgb.getTransform(), transform)) {
                    RgbSupport.check();
                    return new ColorSpace.Rgb(name, transform, parameters);
                }
                return rgb;
            }
            // Without coefficients, the spec's OETF and EOTF are wrapped as TransferOperator
            // objects, tagged 0 and 1 respectively. The spec's min and max give the value range of
            // the new space.
            RgbSupport.check();
            return new ColorSpace.Rgb(name, rgbSpec.primaries, whitePoint,
                    new TransferOperator(rgbSpec.oetf, (byte) 0),
                    new TransferOperator(rgbSpec.eotf, (byte) 1),
                    rgbSpec.min, rgbSpec.max);
        }
        // Last resort for a spec that is neither a known name nor an RGB spec.
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static Notification.Builder createNotificationBuilder(final Context context, final String channelId) {
        // On O and up, a notification is shown only if its channel id names a channel that already
        // exists; the AndroidCompat methods create the app's channels.
        return new Notification.Builder(context, channelId);
    }

    public static void setGroupAlertAll(final Notification.Builder builder) {
        // GROUP_ALERT_ALL lets both the group summary and its children sound or vibrate.
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static Icon createAdaptiveIcon(final Bitmap bm) {
        // The bitmap is treated as an adaptive icon layer, which the system crops to its mask
        // shape.
        return Icon.createWithAdaptiveBitmap(bm);
    }

    public static AutofillId getAutofillIdCompat(final View original) {
        return original.getAutofillId();
    }

    public static float getBearingAccuracyDegrees(final Location original) {
        // Each accuracy getter has a matching has...Compat check below, and the getter's value is
        // meaningful only when that check returns true.
        return original.getBearingAccuracyDegrees();
    }

    public static float getSpeedAccuracy(final Location original) {
        return original.getSpeedAccuracyMetersPerSecond();
    }

    public static float getVerticalAccuracy(final Location original) {
        return original.getVerticalAccuracyMeters();
    }

    public static boolean hasBearingAccuracyCompat(final Location newLocation) {
        return newLocation.hasBearingAccuracy();
    }

    public static boolean hasSpeedAccuracyCompat(final Location newLocation) {
        return newLocation.hasSpeedAccuracy();
    }

    public static boolean hasVerticalAccuracyCompat(final Location newLocation) {
        return newLocation.hasVerticalAccuracy();
    }

    /**
     * This method and getScaledHorizontalScrollFactor make the same framework call, as do the two
     * vertical methods, so either name gives the same value.
     */
    public static float getHorizontalScrollFactor(final ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getScaledHorizontalScrollFactor(final ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(final ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    public static float getScaledVerticalScrollFactor(final ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    public static void moveFileReplacing(File source, File target) throws IOException {
        Path sourcePath = source.toPath();
        Path targetPath = target.toPath();
        // An atomic move with REPLACE_EXISTING may still fail when the target exists, because the
        // replace option is not guaranteed together with ATOMIC_MOVE. Some file systems cannot
        // move atomically at all. Both cases retry below as a plain replacing move; any other
        // IOException from this first attempt leaves the method unchanged.
        try {
            Files.move(sourcePath, targetPath,
                    StandardCopyOption.ATOMIC_MOVE,
                    StandardCopyOption.REPLACE_EXISTING
            );
        } catch (AtomicMoveNotSupportedException amnse) {
            // If the plain retry also fails, the atomic-move failure is attached as a suppressed
            // exception to the retry's exception, which is then thrown, so both causes stay
            // visible.
            try {
                Files.move(sourcePath, targetPath,
                        StandardCopyOption.REPLACE_EXISTING
                );
            } catch (IOException e) {
                CoroutineScopeUtils.addSuppressed(e, amnse);
                throw e;
            }
        } catch (FileAlreadyExistsException faee) {
            // Same fallback, here for a target that the atomic move would not replace.
            try {
                Files.move(sourcePath, targetPath,
                        StandardCopyOption.REPLACE_EXISTING
                );
            } catch (IOException e) {
                CoroutineScopeUtils.addSuppressed(e, faee);
                throw e;
            }
        }
    }

    /**
     * A missing TextClassificationManager yields the NO_OP classifier, so callers get a classifier
     * instead of null on that path.
     */
    public static TextClassifier getTextClassifierCompat(final TextView textView) {
        Context context = textView.getContext();
        TextClassificationManager tcm = context.getSystemService(
                TextClassificationManager.class
        );
        if (tcm == null) return TextClassifier.NO_OP;
        return tcm.getTextClassifier();
    }

    public static void startForegroundServiceCompat(final Context context, final Intent mIntent) {
        // The started service must call startForeground soon after it starts, or the system stops
        // it with an error.
        context.startForegroundService(mIntent);
    }

    public static void setViewTooltipText(final View view, final CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }

    public static void setMenuTooltipText(final MenuItem item, final CharSequence tooltipText) {
        item.setTooltipText(tooltipText);
    }

    public static void setMenuAlphabeticShortcut(final MenuItem item, final char alphaChar,
                                                 final int alphaModifiers) {
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    public static void setMenuNumericShortcut(final MenuItem item, final char numericChar,
                                              final int numericModifiers) {
        item.setNumericShortcut(numericChar, numericModifiers);
    }

    public static void setMenuContentDescription(final MenuItem item,
                                                 final CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }

    public static void setMenuIconTintMode(final MenuItem item,
                                           final PorterDuff.Mode iconTintMode) {
        item.setIconTintMode(iconTintMode);
    }

    public static void setMenuIconTintList(final MenuItem item,
                                           final ColorStateList iconTintList) {
        item.setIconTintList(iconTintList);
    }

    public static void setPointerCaptureChangedCompat(final Window.Callback windowCallback,
                                                      final boolean hasCapture) {
        // Despite the set prefix, this only tells the callback that pointer capture changed; it
        // does not change capture itself.
        windowCallback.onPointerCaptureChanged(hasCapture);
    }

    public static void setPlayTimeCompat(final AnimatorSet animatorSet, final long playTime) {
        // Moves the set to the given time in milliseconds from its start and updates its
        // animations to that point.
        animatorSet.setCurrentPlayTime(playTime);
    }

    public static Intent registerReceiverCompat(final Context context,
                                                final BroadcastReceiver receiver, final IntentFilter filter,
                                                final String broadcastPermission,
                                                final int flags) {
        // This path applies only when the caller asks for a not-exported receiver and supplies no
        // permission of its own. The registration then passes the app's permission instead of the
        // flags, so only senders holding that permission reach the receiver.
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0 &&
                broadcastPermission == null) {
            // Not-exported receivers are guarded by the app's own dynamic receiver permission.
            String permission =
                    context.getApplicationContext().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // Any result other than 0 (PERMISSION_GRANTED) means the permission is not held. On Q
            // and up the name is retried with packageNameOf. If neither is held, the failure is
            // logged and registration fails with an exception.
            if (PermissionHelper.checkPermission(context, permission) != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permission = PackageHelper.packageNameOf(context) + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
                    if (PermissionHelper.checkPermission(context, permission) != 0) {
                        LogUtils.log(Strings.concat(
                                "Permission ", permission, " is required by your application to receive broadcasts, please add it to your manifest"
                        ));
                        throw new IllegalStateException("Permission " + permission + " is required by your application to receive broadcasts");
                    }
                } else {
                    LogUtils.log(Strings.concat(
                            "Permission ", permission, " is required by your application to receive broadcasts, please add it to your manifest"
                    ));
                    throw new IllegalStateException("Permission " + permission + " is required by your application to receive broadcasts");
                }
            }
            // A null handler runs onReceive on the main thread.
            return context.registerReceiver(
                    receiver, filter, permission, null
            );
        }
        // The mask keeps only RECEIVER_VISIBLE_TO_INSTANT_APPS. For example, with flags
        // RECEIVER_EXPORTED | RECEIVER_VISIBLE_TO_INSTANT_APPS (2 | 1 = 3), the framework receives
        // 1.
        return context.registerReceiver(
                receiver, filter, broadcastPermission,
                null, flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS
        );
    }

    /**
     * Unlike registerReceiverCompat, this passes the flags through untouched and neither checks
     * nor adds a permission.
     */
    public static Intent registerReceiverDirect(final Context context,
                                                final BroadcastReceiver receiver, final IntentFilter filter,
                                                final String broadcastPermission,
                                                final int flags) {
        return context.registerReceiver(
                receiver, filter,
                broadcastPermission, null,
                flags
        );
    }
}
