/*
 * In variant 0, checks a feed form's Compose state and saves it: it reads MutableState fields for
 * the enabled switch, the validate switch, the filter text, the URL, the name and one further
 * string. It validates the optional regex filter and then the URL, then either asks for storage
 * permission or hands everything to FeedSaver. invoke builds a fresh copy through create and runs
 * invokeSuspend on it, ignoring its return value; create copies every field, keeps variant 0 as 0
 * and maps any other variant to 1. Input errors are reported by setting Boolean states, not by
 * throwing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import com.welvano.flud.StoragePermissionActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Suspend body with two behaviours chosen by variant. Variant 0 validates and saves a feed URL.
 * Any other variant shows a confirm dialog, and there the fields hold dialog strings, longs and
 * click targets, whatever their names say.
 * (Variant 1's body is parked below as text until its dialog classes are in the build.)
 */
public final class UrlSubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte variant;
    public final Context context;
    public final Object preferences;
    public final Object launcher;
    public final Object settingsWriter;
    public final Object permissionFlag;
    public final Object validateFlag;
    public final Object urlText;
    public final Object errorFlag;
    public final Object positiveLabelValue;
    public final Object negativeLabelValue;
    public final Object listener;
    public final Object callback;

    /**
     * In variant 0, most Object fields are MutableState cells, while preferences is a
     * SharedPreferences, launcher an ActivityResultLauncher and settingsWriter a FeedSaver.
     */
    public UrlSubmitCoroutine(Context context, Object preferences, Object launcher, Object settingsWriter, Object permissionFlag, Object validateFlag, Object urlText, Object errorFlag, Object positiveLabelValue, Object negativeLabelValue, Object listener, Object callback, Continuation continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.context = context;
        this.preferences = preferences;
        this.launcher = launcher;
        this.settingsWriter = settingsWriter;
        this.permissionFlag = permissionFlag;
        this.validateFlag = validateFlag;
        this.urlText = urlText;
        this.errorFlag = errorFlag;
        this.positiveLabelValue = positiveLabelValue;
        this.negativeLabelValue = negativeLabelValue;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Both branches behave the same: the value from invokeSuspend is dropped and Unit is
        // returned.
        switch (variant) {
            case 0:
                ((UrlSubmitCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((UrlSubmitCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (variant) {
            case 0:
                return new UrlSubmitCoroutine(this.context, this.preferences, this.launcher, this.settingsWriter, this.permissionFlag, this.validateFlag, this.urlText, this.errorFlag, this.positiveLabelValue, this.negativeLabelValue, this.listener, this.callback, continuation, (byte) 0);
            default:
                // Any non-zero variant is rebuilt as 1.
                return new UrlSubmitCoroutine(this.context, this.preferences, this.launcher, this.settingsWriter, this.permissionFlag, this.validateFlag, this.urlText, this.errorFlag, this.positiveLabelValue, this.negativeLabelValue, this.listener, this.callback, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        URL url;
        switch (variant) {
            case 0:
                MutableState urlState = (MutableState) this.positiveLabelValue;
                // throwOnFailure rethrows if the coroutine resumed with a failure, before any
                // state is read.
                ResultKt.throwOnFailure(obj);
                MutableState enabledState = (MutableState) this.permissionFlag;
                // A filter applies only when both the permissionFlag and validateFlag states are
                // true; urlText is then trimmed, and an empty result counts as no filter.
                String filterText = !((Boolean) enabledState.getValue()).booleanValue() || !((Boolean) ((MutableState) this.validateFlag).getValue()).booleanValue() ? null : StringsKt.trim((CharSequence) (String) ((MutableState) this.urlText).getValue()).toString();
                String str2 = filterText != null && filterText.length() > 0 ? filterText : null;
                if (!(str2 == null)) {
                    try {
                        // Flag 2 is Pattern.CASE_INSENSITIVE; the compiled pattern is discarded
                        // because the call only checks syntax, so a bad pattern such as "[abc"
                        // sets errorFlag and stops before the URL is parsed.
                        Pattern.compile(str2, 2);
                    } catch (PatternSyntaxException unused) {
                        ((MutableState) this.errorFlag).setValue(Boolean.TRUE);
                        return Unit.INSTANCE;
                    }
                }
                try {
                    // The trimmed positiveLabelValue text is parsed as a URL; text without a known
                    // scheme throws and is retried as the host of an https URL with an empty file,
                    // and a second failure sets negativeLabelValue and stops.
                    url = new URL(StringsKt.trim((CharSequence) (String) urlState.getValue()).toString());
                } catch (MalformedURLException unused2) {
                    try {
                        url = new URL("https", StringsKt.trim((CharSequence) (String) urlState.getValue()).toString(), "");
                    } catch (MalformedURLException unused3) {
                        ((MutableState) this.negativeLabelValue).setValue(Boolean.TRUE);
                        return Unit.INSTANCE;
                    }
                }
                SharedPreferences sharedPreferences = (SharedPreferences) this.preferences;
                // If storage permission is needed, StoragePermissionActivity is launched and
                // nothing is saved in this run.
                if (InstantsKt.needsStoragePermission(this.context, sharedPreferences)) {
                    ActivityResultLauncher activityLauncher = (ActivityResultLauncher) this.launcher;
                    activityLauncher.launch(new Intent(this.context, (Class<?>) StoragePermissionActivity.class), null);
                } else {
                    FeedSaver feedSaver = (FeedSaver) this.settingsWriter;
                    String name = StringsKt.trim((CharSequence) (String) ((MutableState) this.listener).getValue()).toString();
                    String url2 = url.toString();
                    // Saves the trimmed name from listener, the parsed URL's string form, the
                    // enabled state, the callback state's string and the filter, which is null
                    // unless both flags were on.
                    feedSaver.save(name, url2, (Boolean) enabledState.getValue(), (String) ((MutableState) this.callback).getValue(), str2);
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // Any variant other than 0 first rethrows a failed resume result, then throws
                // IllegalStateException naming the variant.
                throw new IllegalStateException("UrlSubmitCoroutine variant " + variant + " is not in the build yet");
                /*
                // The context must be an Activity here, or this cast fails.
                AlertDialog.Builder builder = new AlertDialog.Builder((Activity) this.context, android.R.style.Theme_Material_Dialog_Alert);
                builder.setTitle((String) this.preferences);
                builder.setMessage((String) this.launcher);
                dramerex.z02 clickTarget = (dramerex.z02) this.listener;
                builder.setPositiveButton((String) this.settingsWriter, new ConfirmClickListener((String) this.validateFlag, (String) this.urlText, (String) this.errorFlag, (Long) this.positiveLabelValue, (Long) this.negativeLabelValue, clickTarget));
                String str = (String) this.permissionFlag;
                dramerex.d61 dismissTarget = (dramerex.d61) this.callback;
                builder.setNegativeButton(str, new DialogClickListener(clickTarget, dismissTarget, (byte) 2));
                builder.create().show();
                return Unit.INSTANCE;
                */
        }
    }
}
