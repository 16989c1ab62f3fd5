package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welvano.flud.StoragePermissionActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Suspend body with two behaviours chosen by variant. Variant 0 validates and saves a feed URL.
 * Any other variant shows a confirm dialog, and there the fields hold dialog strings, longs and
 * click targets, whatever their names say.
 */
public final class UrlSubmitCoroutine extends SuspendLambda implements Function2 {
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
        switch (variant) {
            case 0:
                ((UrlSubmitCoroutine) create((CoroutineScope2) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((UrlSubmitCoroutine) create((CoroutineScope2) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps variant 0 as 0 and turns any other value into 1.
        switch (variant) {
            case 0:
                return new UrlSubmitCoroutine(this.context, this.preferences, this.launcher, this.settingsWriter, this.permissionFlag, this.validateFlag, this.urlText, this.errorFlag, this.positiveLabelValue, this.negativeLabelValue, this.listener, this.callback, continuation, (byte) 0);
            default:
                return new UrlSubmitCoroutine(this.context, this.preferences, this.launcher, this.settingsWriter, this.permissionFlag, this.validateFlag, this.urlText, this.errorFlag, this.positiveLabelValue, this.negativeLabelValue, this.listener, this.callback, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        URL url;
        switch (variant) {
            case 0:
                MutableState2 urlState = (MutableState2) this.positiveLabelValue;
                ResultKt2.throwOnFailure(obj);
                MutableState2 enabledState = (MutableState2) this.permissionFlag;
                // Filter text is used only when both permissionFlag and validateFlag hold true.
                // Otherwise it is null.
                String filterText = !((Boolean) enabledState.getValue()).booleanValue() || !((Boolean) ((MutableState2) this.validateFlag).getValue()).booleanValue() ? null : StringUtils.trim((String) ((MutableState2) this.urlText).getValue()).toString();
                // Text that is empty after trimming counts as no filter.
                String str2 = filterText != null && filterText.length() > 0 ? filterText : null;
                if (!(str2 == null)) {
                    try {
                        // Flag 2 is Pattern.CASE_INSENSITIVE. The pattern is compiled only to
                        // check it; a bad pattern sets errorFlag and nothing is saved.
                        Pattern.compile(str2, 2);
                    } catch (PatternSyntaxException unused) {
                        ((MutableState2) this.errorFlag).setValue(Boolean.TRUE);
                        return Unit.INSTANCE;
                    }
                }
                try {
                    // Text without a scheme fails here and is retried as an https URL with the
                    // text as host. If that fails too, negativeLabelValue is set and the run ends.
                    url = new URL(StringUtils.trim((String) urlState.getValue()).toString());
                } catch (MalformedURLException unused2) {
                    try {
                        url = new URL("https", StringUtils.trim((String) urlState.getValue()).toString(), "");
                    } catch (MalformedURLException unused3) {
                        ((MutableState2) this.negativeLabelValue).setValue(Boolean.TRUE);
                        return Unit.INSTANCE;
                    }
                }
                int i = StoragePermissionActivity.companionMarker;
                SharedPreferences sharedPreferences = (SharedPreferences) this.preferences;
                // When storage permission is needed, the permission screen is opened and nothing
                // is saved in this run.
                if (InstantsKt.needsStoragePermission(this.context, sharedPreferences)) {
                    ActivityLauncher activityLauncher = (ActivityLauncher) this.launcher;
                    activityLauncher.launch(new Intent(this.context, (Class<?>) StoragePermissionActivity.class), null);
                } else {
                    FeedSaver feedSaver = (FeedSaver) this.settingsWriter;
                    String name = StringUtils.trim((String) ((MutableState2) this.listener).getValue()).toString();
                    String url2 = url.toString();
                    // Saves the trimmed name, the normalised URL string, the enabled flag, the
                    // callback state's value and the filter text, or null when there is none.
                    feedSaver.save(name, url2, (Boolean) enabledState.getValue(), (String) ((MutableState2) this.callback).getValue(), str2);
                }
                return Unit.INSTANCE;
            default:
                ResultKt2.throwOnFailure(obj);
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
        }
    }
}
