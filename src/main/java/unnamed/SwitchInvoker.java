/*
 * Content lambdas in which each of branches 2 to 7 draws one IconLabel from a drawable and a
 * string resource through the given Composer, or skips its group when the Composer reports that
 * nothing has to run. The first argument is the Composer and the second is the changed flags as an
 * Integer. Every byte outside 2 to 7, including 0, 1 and 8 to 28, throws.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;
import com.welvano.flud.MainActivity;
import com.welvano.flud.R;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * The torrent action bar's section contents (cases 2 to 7: icon and label of force recheck, force reannounce,
 * share magnet link, save .torrent file, remove, settings). Split from the held SwitchInvokerLibrary, whose other cases
 * (Compose savers and layout lambdas) stay held.
 *
 * A single callable that serves many unrelated behaviours. The byte given at construction picks
 * the branch in invoke, and any value outside 0 to 28 takes the last branch.
 */
public final class SwitchInvoker implements kotlin.jvm.functions.Function2 {
    public final byte switching_field;

    public SwitchInvoker(byte b) {
        switching_field = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (switching_field) {
            case 2:
                // A first argument that is not a Composer, or a second that is not an Integer,
                // fails with ClassCastException; a null second argument fails when unboxed.
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                Object companion = MainActivity.HASH_PATTERN;
                // The first argument is false only when the two low bits of changed are exactly 2:
                // changed 2 gives false, while 0, 1 and 3 give true. Bit 0 is passed on as the
                // second argument.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The painter and the label are both resolved through the same composer before
                    // IconLabel.draw receives them.
                    IconLabel.draw(PainterResources.painterResource(R.drawable.ic_repeat_24dp, composer), StringResources_androidKt.stringResource(R.string.force_recheck, composer, 0), null, 0L, composer, 8, 12);
                } else {
                    // When execution is skipped, the group is left as it was, so the icon and
                    // label from the last run stay in place.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                Object companion2 = MainActivity.HASH_PATTERN;
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    // Same pattern as branch 2 with a different drawable and string; branches 4 to
                    // 7 follow it too.
                    IconLabel.draw(PainterResources.painterResource(R.drawable.ic_bullhorn_outline_24dp, composer2), StringResources_androidKt.stringResource(R.string.force_reannounce, composer2, 0), null, 0L, composer2, 8, 12);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer3 = (Composer) obj;
                int changed3 = (Integer) obj2;
                Object companion3 = MainActivity.HASH_PATTERN;
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    IconLabel.draw(PainterResources.painterResource(R.drawable.ic_share_24dp, composer3), StringResources_androidKt.stringResource(R.string.share_magnet_uri, composer3, 0), null, 0L, composer3, 8, 12);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer4 = (Composer) obj;
                int changed4 = (Integer) obj2;
                Object companion4 = MainActivity.HASH_PATTERN;
                if (composer4.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                    IconLabel.draw(PainterResources.painterResource(R.drawable.ic_save_24dp, composer4), StringResources_androidKt.stringResource(R.string.save_torrent_file, composer4, 0), null, 0L, composer4, 8, 12);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer5 = (Composer) obj;
                int changed5 = (Integer) obj2;
                Object companion5 = MainActivity.HASH_PATTERN;
                if (composer5.shouldExecute((changed5 & 3) != 2, changed5 & 1)) {
                    IconLabel.draw(PainterResources.painterResource(R.drawable.ic_delete_24dp, composer5), StringResources_androidKt.stringResource(R.string.remove_torrent, composer5, 0), null, 0L, composer5, 8, 12);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 7:
                Composer composer6 = (Composer) obj;
                int changed6 = (Integer) obj2;
                Object companion6 = MainActivity.HASH_PATTERN;
                if (composer6.shouldExecute((changed6 & 3) != 2, changed6 & 1)) {
                    IconLabel.draw(PainterResources.painterResource(R.drawable.ic_settings_24dp, composer6), StringResources_androidKt.stringResource(R.string.torrent_settings, composer6, 0), null, 0L, composer6, 8, 12);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            default:
                // The message carries the byte: a byte of 0 gives "SwitchInvoker case 0".
                throw new IllegalArgumentException("SwitchInvoker case " + switching_field);
        }
    }
}
