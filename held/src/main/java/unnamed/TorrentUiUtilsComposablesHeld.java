/*
 * Builds the app's Compose UI from composable functions that share one pattern: each opens a
 * restart group, folds its arguments into dirty bits, runs or skips its body, and ends by storing
 * a restart lambda that replays the original arguments. TorrentDetailsPane is the largest. It
 * shows either a torrent's details or a centered hint, then up to three dialogs (status messages,
 * move storage, seeding limits), each driven by a saveable boolean flag. StatusMessageBox is the
 * status messages dialog. The other composables draw the drawer list, section headings, a tinted
 * icon button, a color and text-style provider, and a preview. The static initializer fills the
 * public composable constants once, when the class loads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.welvano.flud.R;
import com.welvano.flud.proto.UserSettings$TorrentSettings$SeedingLimits;
import com.welvano.libtorrent.SmallTorrentStatus;
import com.welvano.libtorrent.TorrentDetails;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The app's composables R8 had merged into TorrentUiUtils (torrent details pane, status messages, drawer list,
 * preview), split from its built helpers; the theme section (PreferencesBackedSection) and the seeding-limits section
 * (SeedingLimitsSection) are built in
 * src/main/java/unnamed/TorrentUiUtilsComposables.java (this is its held rest). Their content lambdas (TorrentDetailsContent,
 * ComposeLambdaA/B/C, DrawerItemContent ...) are not in the tree; TorrentStatusScreen/DetailsKit do their jobs.
 */
public abstract class TorrentUiUtilsComposablesHeld {
    /**
     * Twenty-one constants are assigned once in the static initializer below and never reassigned.
     * Each wraps a lambda instance chosen by its class and byte value.
     */
    public static final ComposableFunction composableLambda0;
    public static final ComposableFunction composableLambda1;
    public static final ComposableFunction composableLambda2;
    public static final ComposableFunction composableLambda3;
    public static final ComposableFunction composableLambda4;
    public static final ComposableFunction composableLambda5;
    public static final ComposableFunction composableLambda6;
    public static final ComposableFunction composableLambda7;
    public static final ComposableFunction composableLambda8;
    public static final ComposableFunction composableLambda9;
    public static final ComposableFunction composableLambda10;
    public static final ComposableFunction composableLambda11;
    public static final ComposableFunction composableLambda12;
    public static final ComposableFunction composableLambda13;
    public static final ComposableFunction composableLambda14;
    public static final ComposableFunction composableLambda15;
    public static final ComposableFunction composableLambda16;
    public static final ComposableFunction composableLambda17;
    public static final ComposableFunction composableLambda18;
    public static final ComposableFunction composableLambda19;
    public static final ComposableFunction composableLambda20;

    static {
        // Each pair first creates the lambda instance, then wraps it in a ComposableFunction with
        // a fixed integer key and false. The same lambda class with different byte values gives
        // distinct instances.
        ComposeLambdaA lambda0 = new ComposeLambdaA((byte) 7);
        composableLambda0 = new ComposableFunction(1548504370, false, lambda0);
        ComposeLambdaA lambda1 = new ComposeLambdaA((byte) 8);
        composableLambda1 = new ComposableFunction(2037188050, false, lambda1);
        ComposeLambdaB lambda2 = new ComposeLambdaB((byte) 0);
        composableLambda2 = new ComposableFunction(2135682984, false, lambda2);
        ComposeLambdaB lambda3 = new ComposeLambdaB((byte) 1);
        composableLambda3 = new ComposableFunction(32313416, false, lambda3);
        // ComposeLambdaC takes sixteen consecutive byte values, 0 through 15, for constants 4
        // through 19.
        ComposeLambdaC lambda4 = new ComposeLambdaC((byte) 0);
        composableLambda4 = new ComposableFunction(-436835848, false, lambda4);
        ComposeLambdaC lambda5 = new ComposeLambdaC((byte) 1);
        composableLambda5 = new ComposableFunction(1026802169, false, lambda5);
        ComposeLambdaC lambda6 = new ComposeLambdaC((byte) 2);
        composableLambda6 = new ComposableFunction(-340889093, false, lambda6);
        ComposeLambdaC lambda7 = new ComposeLambdaC((byte) 3);
        composableLambda7 = new ComposableFunction(-1708580355, false, lambda7);
        ComposeLambdaC lambda8 = new ComposeLambdaC((byte) 4);
        composableLambda8 = new ComposableFunction(1218695679, false, lambda8);
        ComposeLambdaC lambda9 = new ComposeLambdaC((byte) 5);
        composableLambda9 = new ComposableFunction(-1612633600, false, lambda9);
        ComposeLambdaC lambda10 = new ComposeLambdaC((byte) 6);
        composableLambda10 = new ComposableFunction(-1561090245, false, lambda10);
        ComposeLambdaC lambda11 = new ComposeLambdaC((byte) 7);
        composableLambda11 = new ComposableFunction(-97452228, false, lambda11);
        ComposeLambdaC lambda12 = new ComposeLambdaC((byte) 8);
        composableLambda12 = new ComposableFunction(-1465143490, false, lambda12);
        ComposeLambdaC lambda13 = new ComposeLambdaC((byte) 9);
        composableLambda13 = new ComposableFunction(-1304431588, false, lambda13);
        ComposeLambdaC lambda14 = new ComposeLambdaC((byte) 10);
        composableLambda14 = new ComposableFunction(1920016019, false, lambda14);
        ComposeLambdaC lambda15 = new ComposeLambdaC((byte) 11);
        composableLambda15 = new ComposableFunction(1879002039, false, lambda15);
        ComposeLambdaC lambda16 = new ComposeLambdaC((byte) 12);
        composableLambda16 = new ComposableFunction(-436945451, false, lambda16);
        ComposeLambdaC lambda17 = new ComposeLambdaC((byte) 13);
        composableLambda17 = new ComposableFunction(-1940043757, false, lambda17);
        ComposeLambdaC lambda18 = new ComposeLambdaC((byte) 14);
        composableLambda18 = new ComposableFunction(-1813281816, false, lambda18);
        ComposeLambdaC lambda19 = new ComposeLambdaC((byte) 15);
        composableLambda19 = new ComposableFunction(1076493802, false, lambda19);
        // The last constant goes back to ComposeLambdaB with byte 2. Bytes 0 and 1 of that class
        // were used for constants 2 and 3.
        ComposeLambdaB lambda20 = new ComposeLambdaB((byte) 2);
        composableLambda20 = new ComposableFunction(343415663, false, lambda20);
    }

    /**
     * Draws every element of items, each of which must be a DrawerItem, as a child of one layout
     * node with scroll and semantics modifiers. An empty list still emits the node, with no
     * children. Each row gets a remembered label and, depending on the item, an icon, a label or
     * no trailing content.
     */
    public static final void DrawerItemList(List items, Composer composer, int changed) {
        // Every path, run or skip, reaches the endRestartGroup call at the end, which closes this
        // group.
        composer.startRestartGroup(-355268215);
        // 4 marks items as changed and 2 as the same. (dirty & 3) == 2 means nothing changed and
        // nothing forces recomposition, so the body is skipped.
        int dirty = (composer.changed(items) ? 4 : 2) | changed;
        // Example: with changed 0 and the same items as last time, dirty is 2 and the body is
        // skipped unless bit 0 forces it. With new items, dirty is 6 and the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // The same scrollState goes to both the appended scroll lambda and scrollable, so both
            // work on one scroll state.
            LazyStateHolder scrollState = FlowOperators.rememberState(composer);
            Modifier fillWidth = BezierMathHolder.fillWidth(Colors.empty, 1.0F);
            // The modifier order is: full width, decoration, scroll lambda, scrollable, then
            // semantics on the outside.
            Modifier listModifier = ModifierHelpers.semantics(FlowOperators.scrollable(ModifierChains.append(
                    ThemeCache.decorate(fillWidth, new SwitchFunction((byte) 13)),
                    new ScrollModifierLambda(scrollState, (byte) 0)), scrollState, false), false,
                    new PermissionLambda((byte) 20));
            // A row measure policy built from an 8.0 spacing shape with top alignment. The
            // trailing 6 is the flags argument of the call.
            RowMeasurePolicy measurePolicy = BoxMeasure.rowPolicy(new ComposeShape(8.0F, true, new Logger((byte) 14)),
                    ConfigKeys.topAlignment, composer, 6);
            // Read before the node is created or reused, so the key hash is that of the current
            // group.
            int keyHash = Long.hashCode(composer.groupKeyHash);
            ComposableProvider localMap = composer.currentLocalMap();
            Modifier materialized = AppUtils.materialize(composer, listModifier);
            // The node is created on first composition and reused afterwards. On both paths the
            // measure policy, locals and key hash are applied before the modifier.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Rectangle.factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(ConfigKeys.setMeasurePolicy, composer, measurePolicy);
            NodeUpdater.update(ConfigKeys.setLocalMap, composer, localMap);
            Integer hash = keyHash;
            NodeUpdater.update(ConfigKeys.setKeyHash, composer, hash);
            NodeUpdater.flush(composer);
            NodeUpdater.update(ConfigKeys.setModifier, composer, materialized);
            composer.startReplaceGroup(1219299948);
            // The unchecked cast means an element of another type throws ClassCastException when
            // it is read, after earlier rows have been emitted.
            for (DrawerItem item : (List<DrawerItem>) items) {
                boolean selected = item.selected;
                ComposableAction onClick = item.onClick;
                // The byte picks what DrawerItemContent draws: 0 for the label, 1 for the icon
                // branch and 2 for the extra-label branch. Each remembered composable has its own
                // fixed key.
                ComposableFunction label = ComposeUtils.rememberComposable(-500612550,
                        new DrawerItemContent(item, (byte) 0), composer);
                ComposableFunction trailing;
                // An icon wins over a label when both are set. Each of the three branches opens
                // its own replace group, even the empty one, so switching branch replaces the slot
                // content instead of reading another branch's slots.
                if (item.extraIcon != null) {
                    composer.startReplaceGroup(-498753448);
                    trailing = ComposeUtils.rememberComposable(-2134228385, new DrawerItemContent(item, (byte) 1),
                            composer);
                    composer.endGroup(false);
                } else if (item.extraLabel != null) {
                    composer.startReplaceGroup(-498075385);
                    trailing = ComposeUtils.rememberComposable(591207574, new DrawerItemContent(item, (byte) 2),
                            composer);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-497693776);
                    composer.endGroup(false);
                    trailing = null;
                }
                // Only selected, onClick, label and trailing come from the item. The other slots
                // are null or false, and 384 is passed as the flags.
                DrawerItemRow.render(selected, onClick, label, null, false, trailing, null, null, null, null, null,
                        null, composer, 384);
            }
            // Closes the replace group opened before the loop. The endGroup(true) that follows
            // closes the reusable layout node.
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A restart lambda is stored only when the composer returns an updater.
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            // On recomposition the function is invoked again with the same items and changed
            // flags.
            scopeUpdater.updateScope = new DrawerItemListLambda(changed, items);
        }
    }

    /**
     * Draws one torrent's details, or a hint when details is null, then adds each dialog whose
     * saveable flag is true. The number format, date format, coroutine scope and three
     * initializers are remembered once. A dialog's callbacks are rebuilt only when the parameters
     * they capture change. changed and changed1 carry per-parameter slots for the first ten and
     * the last four parameters.
     */
    public static final void TorrentDetailsPane(TorrentDetails details, PaddingValues contentPadding, long timestamp,
            OneArgFunction onMoveStorage, ComposableAction onClearStatusMessages,
            OneArgFunction onStatusMessagesAccepted, OneArgFunction onTorrentAction,
            OneArgFunction onTorrentSecondaryAction, UserSettings$TorrentSettings$SeedingLimits seedingLimits,
            UserSettings$TorrentSettings$SeedingLimits defaultSeedingLimits, boolean useGlobalLimits,
            OneArgFunction onSeedingLimitsChange, ComposableAction onUseGlobalLimitsToggle, Modifier modifier,
            Composer composer, int changed, int changed1) {
        UserSettings$TorrentSettings$SeedingLimits effectiveLimits = seedingLimits;
        composer.startRestartGroup(-2024815044);
        int dirty;
        // Each parameter has its own bit slot in changed. A slot the caller already set is kept;
        // otherwise the composer compares the value, with 4 meaning changed and 2 unchanged. Bit 8
        // makes details compare by identity.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(details) : composer.changedInstance(details)) ? 4 : 2)
                    | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(contentPadding) ? 32 : 16;
        }
        // 128 is the unchanged value of a bit-7 slot. It is reused for onUseGlobalLimitsToggle's
        // slot below.
        int unchangedFlag = 128;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedLong(timestamp) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // Callbacks are compared by instance, not by equality, so a new lambda object counts
            // as changed even if it behaves the same.
            dirty |= composer.changedInstance(onMoveStorage) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onClearStatusMessages) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onStatusMessagesAccepted) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onTorrentAction) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onTorrentSecondaryAction) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            // Example: the seeding limits slot covers bits 25 to 27. 67108864 sets bit 26 for
            // changed, and 33554432 sets bit 25 for unchanged.
            dirty |= composer.changed(seedingLimits) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(defaultSeedingLimits) ? 536870912 : 268435456;
        }
        int dirty1;
        // changed1 holds the slots of the last four parameters, starting again at bit 1 with
        // useGlobalLimits.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedBoolean(useGlobalLimits) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onSeedingLimitsChange) ? 32 : 16;
        }
        // OR-ing 0xc00 always fills the modifier's slot, so modifier is never compared. Example:
        // with every slot unchanged, dirty2 is 2 | 16 | 128 | 0xc00 = 0xc92. Masked with 0x493
        // that gives 0x492, which is 1170.
        int dirty2 = ((changed1 & 0x180) == 0
                ? dirty1 | (composer.changedInstance(onUseGlobalLimitsToggle) ? 256 : unchangedFlag) : dirty1) | 0xc00;
        Modifier resultModifier;
        // The body runs unless every parameter slot reads unchanged and no recomposition is
        // forced.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty2 & 0x493) != 1170)) {
            // Read on every run of the body, like the context and haptics below, so a new provided
            // value takes effect at once.
            ClipboardAccess clipboard = (ClipboardAccess) composer.consume(PlatformLocals.clipboard);
            // Remembered slots are read back in call order. The remembered values here and below
            // must keep their order and count across compositions.
            Object cachedNumberFormat = composer.rememberedValue();
            Empty empty = ZeroEmpty.empty;
            if (cachedNumberFormat == empty) {
                // The number and date formats take the default locale at first composition and are
                // not rebuilt afterwards.
                cachedNumberFormat = NumberFormat.getIntegerInstance();
                composer.updateRememberedValue(cachedNumberFormat);
            }
            NumberFormat numberFormat = (NumberFormat) cachedNumberFormat;
            Object cachedDateFormat = composer.rememberedValue();
            if (cachedDateFormat == empty) {
                cachedDateFormat = DateFormat.getDateTimeInstance();
                composer.updateRememberedValue(cachedDateFormat);
            }
            DateFormat dateFormat = (DateFormat) cachedDateFormat;
            Context context = (Context) composer.consume(ComposeUtils3.localContext);
            HapticAccess haptics = (HapticAccess) composer.consume(PlatformLocals.haptics);
            // Remembered once, so every action started from the details content uses the same
            // coroutine scope across recompositions.
            Object cachedScope = composer.rememberedValue();
            if (cachedScope == empty) {
                cachedScope = EffectHelpers.rememberScope(composer);
                composer.updateRememberedValue(cachedScope);
            }
            ScopeHandle scope = (ScopeHandle) cachedScope;
            // An empty inputs array is passed, so no input keys these three flags. Each has its
            // own StateInitializer, byte 25, 21 or 22.
            Object[] noInputs = new Object[0];
            // Each initializer instance is remembered, so rememberSaveable gets the same object on
            // every pass.
            Object statusInit = composer.rememberedValue();
            if (statusInit == empty) {
                statusInit = new StateInitializer((byte) 25);
                composer.updateRememberedValue(statusInit);
            }
            MutableState showStatusMessages = (MutableState) ComposeUtils2.rememberSaveable(noInputs,
                    (ComposableAction) statusInit, composer, 48);
            Object[] noInputs1 = new Object[0];
            Object moveInit = composer.rememberedValue();
            if (moveInit == empty) {
                moveInit = new StateInitializer((byte) 21);
                composer.updateRememberedValue(moveInit);
            }
            MutableState showMoveStorage = (MutableState) ComposeUtils2.rememberSaveable(noInputs1,
                    (ComposableAction) moveInit, composer, 48);
            Object[] noInputs2 = new Object[0];
            Object limitsInit = composer.rememberedValue();
            if (limitsInit == empty) {
                limitsInit = new StateInitializer((byte) 22);
                composer.updateRememberedValue(limitsInit);
            }
            MutableState showSeedingLimits = (MutableState) ComposeUtils2.rememberSaveable(noInputs2,
                    (ComposableAction) limitsInit, composer, 48);
            // Without per-torrent limits the defaults are shown and edited, while the original
            // seedingLimits is still passed on.
            if (seedingLimits == null) {
                effectiveLimits = defaultSeedingLimits;
            }
            // Both margins are used only by the hint box in the no-details branch.
            float horizontalMargin = ComposeHelpers.dimensionOrDefault(
                    R.dimen.torrent_status_fragment_horizontal_margin, composer,
                    ScaffoldKt.dimensionResource(R.dimen.torrent_status_fragment_internal_horizontal_margin, composer),
                    0.0F);
            float verticalMargin = ComposeHelpers.dimensionOrDefault(R.dimen.torrent_status_fragment_vertical_margin,
                    composer,
                    ScaffoldKt.dimensionResource(R.dimen.torrent_status_fragment_internal_vertical_margin, composer),
                    0.0F);
            Colors emptyModifier = Colors.empty;
            // The two branches use different replace-group keys. Switching between details and the
            // hint replaces the slot contents instead of reusing the other branch's slots.
            if (details != null) {
                composer.startReplaceGroup(1553116409);
                // Remembered inside this replace group, so this scroll state belongs to the
                // details branch alone.
                LazyStateHolder scrollState = FlowOperators.rememberState(composer);
                // The content lambda receives the effective and original limits, every dialog
                // flag, and the formats, scope, clipboard and haptics. It can open the dialogs
                // handled below by setting those flags.
                ThemeCache.surfaceContent(null, null,
                        ComposeUtils.rememberComposable(427945195,
                                new TorrentDetailsContent(emptyModifier, scrollState, contentPadding, details,
                                        effectiveLimits, seedingLimits, useGlobalLimits, showSeedingLimits,
                                        showStatusMessages, context, numberFormat, timestamp, onMoveStorage,
                                        showMoveStorage, onTorrentAction, onTorrentSecondaryAction, haptics,
                                        dateFormat, scope, clipboard), composer), composer, 3072, 7);
                composer.endGroup(false);
                resultModifier = emptyModifier;
            } else {
                composer.startReplaceGroup(1574341210);
                // The hint box fills the full width and height, then is padded by the two margins.
                Modifier boxModifier = FlowBoxes.padding(BezierMathHolder.fillHeight(
                        BezierMathHolder.fillWidth(emptyModifier, 1.0F), 1.0F), horizontalMargin, verticalMargin);
                BoxMeasurePolicy measurePolicy = BoxDefaults.measurePolicy(ConfigKeys.topStartAlignment, false);
                int keyHash = Long.hashCode(composer.groupKeyHash);
                ComposableProvider localMap = composer.currentLocalMap();
                Modifier materialized = AppUtils.materialize(composer, boxModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(Rectangle.factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.update(ConfigKeys.setMeasurePolicy, composer, measurePolicy);
                NodeUpdater.update(ConfigKeys.setLocalMap, composer, localMap);
                Integer hash = keyHash;
                NodeUpdater.update(ConfigKeys.setKeyHash, composer, hash);
                NodeUpdater.flush(composer);
                NodeUpdater.update(ConfigKeys.setModifier, composer, materialized);
                Shapes boxScope = Shapes.instance;
                String hint = StringFormatter2.stringResource(R.string.select_a_torrent, composer);
                ProviderHolder themeLocal = AppThemeLocals.localTheme;
                // Copies the theme's hint style with the theme's hint color. The other arguments
                // are defaults, and 16777214 is the copy call's mask argument.
                Codec hintStyle = Codec.copy(((AppTheme) composer.consume(themeLocal)).typography.hintStyle,
                        ((AppTheme) composer.consume(themeLocal)).colors.hintColor, 0L, null, null, 0L, 0, 0L, null,
                        16777214);
                Modifier centered = boxScope.align(emptyModifier, ConfigKeys.centerAlignment);
                resultModifier = emptyModifier;
                TextComposables.text(hint, centered, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle,
                        composer, 0, 0, 131068);
                // The first endGroup(true) closes the box node. The endGroup(false) then closes
                // the replace group.
                composer.endGroup(true);
                composer.endGroup(false);
            }
            // Each dialog sits in its own replace group. When the flag is false an empty group
            // with a different key is emitted, so the slot layout stays stable.
            if ((Boolean) showStatusMessages.getValue()) {
                composer.startReplaceGroup(1574971223);
                Boolean visible = (Boolean) showStatusMessages.getValue();
                // The visibility value and the torrent name, or null without details, are the keys
                // passed to rememberSaveableValue.
                Object[] messageKeys = {visible, details != null ? details.getName() : null};
                // The messages factory is rebuilt when details changed, judged from its dirty slot
                // or, when the slot is uncertain, by identity.
                int detailsChanged = (dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.changedInstance(details))
                        ? 0 : 1;
                Object messagesInit = composer.rememberedValue();
                if (detailsChanged != 0 || messagesInit == empty) {
                    messagesInit = new MessagesStateFactory(details, (byte) 0);
                    composer.updateRememberedValue(messagesInit);
                }
                MutableState messagesState = ComposeUtils2.rememberSaveableValue(messageKeys,
                        (ComposableAction) messagesInit, composer);
                StatusMessages messages = (StatusMessages) messagesState.getValue();
                // (0x70000 & dirty) == 131072 holds only when onStatusMessagesAccepted's slot
                // reads changed, because 131072 is bit 17, the changed value set above.
                boolean acceptChanged = (0x70000 & dirty) == 131072 | composer.changed(messagesState)
                        | composer.changed(showStatusMessages);
                Object acceptCached = composer.rememberedValue();
                MutableState statusVisibility;
                // statusVisibility is set to showStatusMessages on both paths, so later code reads
                // the same state whether or not the action was rebuilt.
                if (acceptChanged || acceptCached == empty) {
                    acceptCached = new AcceptMessagesAction(onStatusMessagesAccepted, messagesState,
                            statusVisibility = showStatusMessages);
                    composer.updateRememberedValue(acceptCached);
                } else {
                    statusVisibility = showStatusMessages;
                }
                ComposableAction onAccept = (ComposableAction) acceptCached;
                boolean visibilityChanged = composer.changed(statusVisibility);
                Object dismissCached = composer.rememberedValue();
                if (visibilityChanged || dismissCached == empty) {
                    dismissCached = new StateToggle(statusVisibility, (byte) 29);
                    composer.updateRememberedValue(dismissCached);
                }
                ComposableAction onDismiss = (ComposableAction) dismissCached;
                // 16384 is bit 14, the changed value of onClearStatusMessages's slot. A new clear
                // callback or a new messages state rebuilds the clear action.
                boolean clearChanged = (0xe000 & dirty) == 16384 | composer.changed(messagesState);
                Object clearCached = composer.rememberedValue();
                if (clearChanged || clearCached == empty) {
                    clearCached = new ClearMessagesAction(onClearStatusMessages, messagesState, (byte) 0);
                    composer.updateRememberedValue(clearCached);
                }
                ComposableAction onClear = (ComposableAction) clearCached;
                boolean stateChanged = composer.changed(messagesState);
                Object contentCached = composer.rememberedValue();
                if (stateChanged || contentCached == empty) {
                    contentCached = new MessagesContentAction(messagesState, (byte) 12);
                    composer.updateRememberedValue(contentCached);
                }
                // The 24576 flags set bits 13 and 14, which fill onAccept's slot in
                // StatusMessageBox. That function never compares onAccept itself.
                StatusMessageBox(messages, onDismiss, onClear, (OneArgFunction) contentCached, onAccept, null,
                        composer, 24576);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1576061958);
                composer.endGroup(false);
            }
            if ((Boolean) showMoveStorage.getValue()) {
                composer.startReplaceGroup(1576129042);
                // The initializer captures the localized title and details, so it is rebuilt when
                // either changes.
                String title = StringFormatter2.stringResource(R.string.move_storage, composer);
                boolean titleChanged = composer.changed(title);
                int detailsBits = dirty & 0xe;
                boolean initChanged = titleChanged
                        | (detailsBits == 4 || (dirty & 8) != 0 && composer.changedInstance(details));
                Object initCached = composer.rememberedValue();
                if (initChanged || initCached == empty) {
                    initCached = new MoveStorageInit(title, details, (byte) 14);
                    composer.updateRememberedValue(initCached);
                }
                OneArgFunction viewModelInitializer = (OneArgFunction) initCached;
                StoreOwner owner = StoreOwnerLocals.current(composer);
                // With no owner, the missing owner is reported and the method returns at once.
                // Nothing after this point runs: not the remaining dialogs and not the restart
                // registration.
                if (owner == null) {
                    Logger.reportMissing("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                // The default extras of the owner are remembered. The default factory is wrapped
                // with the remembered initializer that builds the view model.
                ViewModelExtras extras = ScaffoldKt.rememberExtras(StoreOwners.defaultExtras(owner), composer);
                ViewModelFactory factory = DecorHelpers.withInitializer(StoreOwners.defaultFactory(owner),
                        viewModelInitializer);
                // The view model lives in the owner's store under the key "MoveStorage", so it
                // outlives this composable for as long as the owner does.
                MoveStorageViewModel viewModel = (MoveStorageViewModel) ViewModelLoader.get(
                        ClassReferences.of(MoveStorageViewModel.class), owner, "MoveStorage", extras, factory,
                        composer);
                // The effect object is rebuilt when details or the view model instance changes.
                // launchedEffect gets the constant UnitValue.instance as its key.
                boolean effectChanged = (detailsBits == 4 || (dirty & 8) != 0 && composer.changedInstance(details))
                        | composer.changedInstance(viewModel);
                Object effectCached = composer.rememberedValue();
                if (effectChanged || effectCached == empty) {
                    effectCached = new MoveStorageEffect(details, viewModel, null, (byte) 26);
                    composer.updateRememberedValue(effectCached);
                }
                EffectHelpers.launchedEffect((TwoArgFunction) effectCached, composer, UnitValue.instance);
                // 2048 is bit 11, the changed value of onMoveStorage's slot. The confirm action
                // captures both the callback and the flag it clears.
                boolean confirmChanged = (dirty & 0x1c00) == 2048 | composer.changed(showMoveStorage);
                Object confirmCached = composer.rememberedValue();
                if (confirmChanged || confirmCached == empty) {
                    confirmCached = new ConfirmAction(onMoveStorage, showMoveStorage, (byte) 2);
                    composer.updateRememberedValue(confirmCached);
                }
                OneArgFunction onConfirm = (OneArgFunction) confirmCached;
                boolean visibilityChanged = composer.changed(showMoveStorage);
                Object dismissCached = composer.rememberedValue();
                if (visibilityChanged || dismissCached == empty) {
                    dismissCached = new StateDismissAction(showMoveStorage, (byte) 2);
                    composer.updateRememberedValue(dismissCached);
                }
                ComposableAction onDismiss = (ComposableAction) dismissCached;
                ViewModelCompanion companion = MoveStorageViewModel.companion;
                // The 8 passed here is the dialog's flags argument.
                ScaffoldKt.moveStorageDialog(viewModel, onConfirm, onDismiss, composer, 8);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1577193830);
                composer.endGroup(false);
            }
            if ((Boolean) showSeedingLimits.getValue()) {
                composer.startReplaceGroup(1577241074);
                // The dismiss action captures only showSeedingLimits, so a change to that state
                // object alone rebuilds it.
                boolean visibilityChanged = composer.changed(showSeedingLimits);
                Object dismissCached = composer.rememberedValue();
                if (visibilityChanged || dismissCached == empty) {
                    dismissCached = new StateDismissAction(showSeedingLimits, (byte) 3);
                    composer.updateRememberedValue(dismissCached);
                }
                ComposableAction onDismiss = (ComposableAction) dismissCached;
                // 32 is bit 5, the changed value of onSeedingLimitsChange's slot in dirty2.
                boolean confirmChanged = (dirty2 & 0x70) == 32 | composer.changed(showSeedingLimits);
                Object confirmCached = composer.rememberedValue();
                if (confirmChanged || confirmCached == empty) {
                    confirmCached = new ConfirmAction(onSeedingLimitsChange, showSeedingLimits, (byte) 1);
                    composer.updateRememberedValue(confirmCached);
                }
                // The flags move two slots into the dialog's layout. Example: useGlobalLimits
                // changed gives dirty2 bit 2 (4), and 4 << 6 is 256, inside 0x380.
                // onUseGlobalLimitsToggle's bits 7 to 8, shifted by 3, land in 0xc00.
                SeedingLimitsComposables.editDialog(effectiveLimits, onDismiss, useGlobalLimits,
                        onUseGlobalLimitsToggle, (OneArgFunction) confirmCached, null, composer,
                        dirty2 << 6 & 0x380 | dirty2 << 3 & 0x1c00);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1577629318);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
            // When the body is skipped, the caller's modifier is kept for the restart lambda. When
            // it runs, the empty modifier is stored instead.
            resultModifier = modifier;
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            // The restart lambda stores the original seedingLimits, not the effective limits, and
            // the caller's changed words. On a restart, the null-limits fallback is applied again.
            scopeUpdater.updateScope = new TorrentDetailsRestart(details, contentPadding, timestamp, onMoveStorage,
                    onClearStatusMessages, onStatusMessagesAccepted, onTorrentAction, onTorrentSecondaryAction,
                    seedingLimits, defaultSeedingLimits, useGlobalLimits, onSeedingLimitsChange,
                    onUseGlobalLimitsToggle, resultModifier, changed, changed1);
        }
    }

    /**
     * Shows the status messages in a modal sheet with accept, clear and dismiss actions. The
     * sheet's height is capped at the window height less 60 dp. The sheet state is remembered
     * once.
     */
    public static final void StatusMessageBox(StatusMessages messages, ComposableAction onDismiss,
            ComposableAction onClear, OneArgFunction onMessageAction, ComposableAction onAccept, Modifier modifier,
            Composer composer, int changed) {
        composer.startRestartGroup(-19619836);
        // onAccept is never compared, and 0x30000 always fills the modifier's slot. onAccept's bit
        // 13 therefore comes only from the caller. Example: with changed 24576 and nothing else
        // changed, dirty masked with 0x12493 is 0x12492, which is 74898, so the body is skipped.
        // With changed 0, it always runs.
        int dirty = changed | (composer.changed(messages) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16)
                | (composer.changedInstance(onClear) ? 256 : 128)
                | (composer.changedInstance(onMessageAction) ? 2048 : 1024) | 0x30000;
        Modifier resultModifier;
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            WindowInfo windowInfo = (WindowInfo) composer.consume(PlatformLocals.windowInfo);
            Object cachedSheet = composer.rememberedValue();
            if (cachedSheet == ZeroEmpty.empty) {
                // Created once and remembered. The messages content receives it.
                cachedSheet = new SheetState();
                composer.updateRememberedValue(cachedSheet);
            }
            SheetState sheetState = (SheetState) cachedSheet;
            // DialogConfig(3) is passed unchanged as the sheet's dialog configuration.
            DialogConfig dialogConfig = new DialogConfig(3);
            LazyWindowInfo lazyInfo = (LazyWindowInfo) windowInfo;
            // The window size state is created on first use from the provider, or zero when there
            // is none. The provider is then dropped, so it is read only once.
            SizeState sizeState = lazyInfo.sizeState;
            if (sizeState == null) {
                SizeProvider provider = lazyInfo.sizeProvider;
                sizeState = StateFactory.mutableStateOf(provider != null ? (ContainerSize) provider.invoke()
                        : ContainerSize.zero);
                lazyInfo.sizeState = sizeState;
                lazyInfo.sizeProvider = null;
            }
            // The sheet may be at most the window height less 60 dp. Example: an 800 dp window
            // allows 740 dp.
            float maxHeight = DpConverter.toDp(((ContainerSize) sizeState.getValue()).height) - 60.0F + 0.0F;
            Colors emptyModifier = Colors.empty;
            // Only the maximum height is derived. The minimum is passed as Float.NaN.
            Modifier sheetModifier = BezierMathHolder.heightIn(emptyModifier, Float.NaN, maxHeight);
            // The accept, clear and content composables are remembered under fixed keys. The clear
            // one gets both onClear and onDismiss.
            ComposableFunction acceptButton = ComposeUtils.rememberComposable(991206988,
                    new ActionContent(onAccept, (byte) 11), composer);
            ComposableFunction clearButton = ComposeUtils.rememberComposable(-1704611250,
                    new ActionPairContent(onClear, onDismiss, (byte) 17), composer);
            ComposableFunction content = ComposeUtils.rememberComposable(694112337,
                    new MessagesSheetContent(sheetState, messages, onMessageAction), composer);
            // dirty >> 3 & 0xe moves onDismiss's slot into the first slot, because onDismiss is
            // modalSheet's first argument. Example: unchanged onDismiss sets 16 in dirty, and 16
            // >> 3 gives 2.
            CoreUtils.modalSheet(onDismiss, acceptButton, sheetModifier, clearButton, SheetLambdas.dragHandle, content,
                    null, 0L, 0L, 0L, 0L, dialogConfig, composer, dirty >> 3 & 0xe | 0x1b0c30, 3072, 8080);
            resultModifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new StatusMessageBoxRestart(messages, onDismiss, onClear, onMessageAction,
                    onAccept, resultModifier, changed);
        }
    }

    /**
     * Draws a row with an 18.0 info icon followed by the title in the theme's body style. The
     * row's measure policy uses a 12.0 spacing shape and centered vertical alignment.
     */
    public static final void SectionTitle(String title, Composer composer, int changed) {
        composer.startRestartGroup(-940584105);
        // Only the title is compared. 4 marks it changed and 2 unchanged.
        int dirty = changed | (composer.changed(title) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            AlignmentSpec verticalAlignment = ConfigKeys.centerVerticalAlignment;
            RowMeasurePolicy measurePolicy = BoxMeasure.rowPolicy(
                    new ComposeShape(12.0F, true, new Logger((byte) 14)), verticalAlignment, composer, 54);
            int keyHash = Long.hashCode(composer.groupKeyHash);
            ComposableProvider localMap = composer.currentLocalMap();
            Colors emptyModifier = Colors.empty;
            Modifier materialized = AppUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Rectangle.factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(ConfigKeys.setMeasurePolicy, composer, measurePolicy);
            NodeUpdater.update(ConfigKeys.setLocalMap, composer, localMap);
            Integer hash = keyHash;
            NodeUpdater.update(ConfigKeys.setKeyHash, composer, hash);
            NodeUpdater.flush(composer);
            NodeUpdater.update(ConfigKeys.setModifier, composer, materialized);
            IconComposables.icon(ComposeUtils2.infoIcon(), null, BezierMathHolder.size(emptyModifier, 18.0F), 0L,
                    composer, 432, 8);
            TextComposables.text(title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((AppTheme) composer.consume(AppThemeLocals.localTheme)).typography.bodyStyle, composer,
                    dirty & 0xe, 0, 131070);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new TextRestart(title, changed, (byte) 20);
        }
    }

    /**
     * A full-width icon button that uses the theme's tint and disabled tint, and draws
     * AppUtils.tintedIconContent.
     */
    public static final void TintedIcon(ComposableAction onClick, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(2120551993);
        int dirty = changed | (composer.changedInstance(onClick) ? 4 : 2);
        // The modifier is never compared, so bit 4 is set only by the caller. Example: with
        // changed 0 and the same onClick, dirty is 2. 2 & 0x13 is 2, not 18, so the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ProviderHolder colorsLocal = ThemeColorLocals.localColors;
            ButtonColors colors = TimeoutKt.colors(((IconColors) composer.consume(colorsLocal)).tint,
                    ((IconColors) composer.consume(colorsLocal)).disabledTint, composer, 24576, 12);
            // dirty & 0xe forwards onClick's slot to the button, whose first argument is also
            // onClick. 0x6000000 is OR-ed in as further flags.
            SettingsCheck.iconButton(onClick, BezierMathHolder.fillWidth(modifier, 1.0F), false, null, colors, null,
                    AppUtils.tintedIconContent, composer, dirty & 0xe | 0x6000000);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new ComposableRestart(onClick, modifier, changed, (byte) 4);
        }
    }

    /**
     * Runs content with a new content color and a text style merged from the current one, so
     * nested text picks up both without taking them as parameters.
     */
    public static final void LabelWithColor(long color, Codec textStyle, TwoArgFunction content, Composer composer,
            int changed) {
        composer.startRestartGroup(-684938728);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedLong(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(textStyle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        // Example: with every slot unchanged, dirty is 2 | 16 | 128 = 146. Masked with 0x93 it
        // stays 146, so the body is skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ProvidedValue[] values = new ProvidedValue[2];
            ProviderHolder textStyleLocal = TextComposables.localTextStyle;
            // The given style is merged over the current one, so fields it leaves unset keep their
            // inherited values. content sees both the color and the merged style.
            Codec mergedStyle = ((Codec) composer.consume(textStyleLocal)).merge(textStyle);
            values[0] = ColorLocals.localContentColor.provides(new ColorValue(color));
            values[1] = textStyleLocal.provides(mergedStyle);
            // dirty >> 3 & 0x70 moves content's slot (bits 7 to 9) to bits 4 to 6, the second
            // parameter of provideLocals.
            ResourceKt.provideLocals(values, content, composer, dirty >> 3 & 0x70);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new ProvideTextColorRestart(color, textStyle, content, changed);
        }
    }

    /**
     * Preview of a list item, a piece map and a toggle row, filled with fixed sample values.
     */
    public static final void PreviewTorrentStatus(int changed, Composer composer) {
        // The four node setters are read into locals once, then reused by all three layout nodes
        // below.
        NodeSetter setModifier = ConfigKeys.setModifier;
        NodeSetter setKeyHash = ConfigKeys.setKeyHash;
        NodeSetter setLocalMap = ConfigKeys.setLocalMap;
        NodeSetter setMeasurePolicy = ConfigKeys.setMeasurePolicy;
        composer.startRestartGroup(887515791);
        // The function has no parameters, so it runs only when the caller passes a non-zero
        // changed or bit 0 forces it. With changed 0, it is skipped.
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            Object cachedToggle = composer.rememberedValue();
            Empty empty = ZeroEmpty.empty;
            if (cachedToggle == empty) {
                // Starts as TRUE. The toggle action below flips the sample status between its two
                // forms.
                cachedToggle = StateFactory.mutableStateOf(Boolean.TRUE);
                composer.updateRememberedValue(cachedToggle);
            }
            MutableState toggleState = (MutableState) cachedToggle;
            Colors emptyModifier = Colors.empty;
            // Full width, 8.0 vertical padding, a clip and a 1.0 border that share a 12.0 rounded
            // shape, then 20.0 padding inside.
            Modifier cardModifier = FlowBoxes.paddingAll(DecorHelpers.border(ClipHelpers.clip(
                    FlowBoxes.paddingSymmetric(BezierMathHolder.fillWidth(emptyModifier, 1.0F), 0.0F, 8.0F, 1),
                    CornerShapes.rounded(12.0F)), 1.0F,
                    ((AppTheme) composer.consume(AppThemeLocals.localTheme)).colors.borderColor,
                    CornerShapes.rounded(12.0F)), 20.0F);
            // A column with 16.0 spacing and start alignment holds the list item, the piece map
            // and the toggle row.
            ColumnMeasurePolicy columnPolicy = ColumnMeasure.columnPolicy(
                    new ComposeShape(16.0F, true, new Logger((byte) 14)), ConfigKeys.startAlignment, composer, 6);
            int columnKeyHash = Long.hashCode(composer.groupKeyHash);
            ComposableProvider columnLocalMap = composer.currentLocalMap();
            Modifier columnModifier = AppUtils.materialize(composer, cardModifier);
            composer.startReusableNode();
            // The factory is read once and used to create the column, row and box nodes.
            boolean inserting = composer.inserting;
            NodeFactory factory = Rectangle.factory;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.update(setLocalMap, composer, columnLocalMap);
            // This node uses the updateKeyHash helper in place of the update-and-flush pair in the
            // other composables.
            ComposeHelpers.updateKeyHash(columnKeyHash, composer, setKeyHash, composer);
            NodeUpdater.update(setModifier, composer, columnModifier);
            // Rebuilt on every run of the body from toggleState. The second argument and the byte
            // both change when the state flips.
            SmallTorrentStatus status = new SmallTorrentStatus("Ubuntu 22.04 LTS Desktop amd64 ISO",
                    (Boolean) toggleState.getValue(), false,
                    ((Boolean) toggleState.getValue()).booleanValue() ? (byte) 68 : (byte) 4, 0.4F, 0, 0, 3145728L,
                    4194304L, false, 0, 0, "preview", 10.0, 0, 1751208420L, -1L);
            // The six callbacks are remembered in a fixed order, and later runs read them back in
            // that order. The order and count must stay the same.
            Object cachedClick = composer.rememberedValue();
            if (cachedClick == empty) {
                cachedClick = new SimpleLambda((byte) 17);
                composer.updateRememberedValue(cachedClick);
            }
            ComposableAction onClick = (ComposableAction) cachedClick;
            Object cachedLongClick = composer.rememberedValue();
            if (cachedLongClick == empty) {
                cachedLongClick = new SimpleLambda((byte) 18);
                composer.updateRememberedValue(cachedLongClick);
            }
            ComposableAction onLongClick = (ComposableAction) cachedLongClick;
            Object cachedToggleAction = composer.rememberedValue();
            if (cachedToggleAction == empty) {
                // The only callback tied to state. It acts on toggleState, which changes the
                // sample status above.
                cachedToggleAction = new StateSetter(toggleState, (byte) 4);
                composer.updateRememberedValue(cachedToggleAction);
            }
            ComposableAction onToggle = (ComposableAction) cachedToggleAction;
            Object cachedSelect = composer.rememberedValue();
            if (cachedSelect == empty) {
                cachedSelect = new SimpleAction((byte) 24);
                composer.updateRememberedValue(cachedSelect);
            }
            OneArgFunction onSelect = (OneArgFunction) cachedSelect;
            Object cachedFirst = composer.rememberedValue();
            if (cachedFirst == empty) {
                cachedFirst = new SimpleLambda((byte) 20);
                composer.updateRememberedValue(cachedFirst);
            }
            ComposableAction firstAction = (ComposableAction) cachedFirst;
            Object cachedSecond = composer.rememberedValue();
            if (cachedSecond == empty) {
                cachedSecond = new SimpleLambda((byte) 21);
                composer.updateRememberedValue(cachedSecond);
            }
            ComposableAction secondAction = (ComposableAction) cachedSecond;
            // The sample status is drawn in normal list mode with the remembered callbacks.
            TorrentListItem.render(status, ListMode.MODE_NORMAL, false, null, onClick, onLongClick, onToggle,
                    onSelect, firstAction, secondAction, null, false, composer, 920350128, 0, 3072);
            // GridSpacing(16.0F, 2.0F) is the piece map's spacing argument.
            GridSpacing spacing = new GridSpacing(16.0F, 2.0F);
            Object cachedPieces = composer.rememberedValue();
            if (cachedPieces == empty) {
                // Random sample piece map for the preview.
                boolean[] pieces = new boolean[64];
                for (int index = 0; index < 64; index++) {
                    RandomHolder holder = RandomSource.defaultHolder;
                    // Each of the 64 pieces is set when a random float falls below 0.6.
                    pieces[index] = RandomSource.instance.random().nextFloat() < 0.6F;
                }
                // Remembered, so the sample map stays the same across recompositions. About 60% of
                // the pieces are set.
                composer.updateRememberedValue(pieces);
                cachedPieces = pieces;
            }
            PieceMap.render(spacing, (boolean[]) cachedPieces, BezierMathHolder.fillWidth(emptyModifier, 1.0F),
                    composer, 390, 0);
            // A full-width row with centered vertical alignment holds the toggle box, a weighted
            // spacer and a checked row.
            Modifier rowModifier = BezierMathHolder.fillWidth(emptyModifier, 1.0F);
            AlignmentSpec verticalAlignment = ConfigKeys.centerVerticalAlignment;
            RowMeasurePolicy rowPolicy = BoxMeasure.rowPolicy(ComposeUtils.defaultArrangement, verticalAlignment,
                    composer, 48);
            int rowKeyHash = Long.hashCode(composer.groupKeyHash);
            ComposableProvider rowLocalMap = composer.currentLocalMap();
            Modifier rowMaterialized = AppUtils.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.update(setLocalMap, composer, rowLocalMap);
            ComposeHelpers.updateKeyHash(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdater.update(setModifier, composer, rowMaterialized);
            // A box inside the row, with top-start alignment, stacks the toggle and the overlay
            // spacer.
            BoxMeasurePolicy boxPolicy = BoxDefaults.measurePolicy(ConfigKeys.topStartAlignment, false);
            int boxKeyHash = Long.hashCode(composer.groupKeyHash);
            ComposableProvider boxLocalMap = composer.currentLocalMap();
            Modifier boxMaterialized = AppUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(setMeasurePolicy, composer, boxPolicy);
            NodeUpdater.update(setLocalMap, composer, boxLocalMap);
            ComposeHelpers.updateKeyHash(boxKeyHash, composer, setKeyHash, composer);
            NodeUpdater.update(setModifier, composer, boxMaterialized);
            Shapes boxScope = Shapes.instance;
            ProviderHolder themeLocal = AppThemeLocals.localTheme;
            // Both colors are read from the theme on every run, so the toggle follows theme
            // changes.
            long accentColor = ((AppTheme) composer.consume(themeLocal)).colors.accentColor;
            long secondaryColor = ((AppTheme) composer.consume(themeLocal)).colors.secondaryColor;
            ComposableFunction firstContent = AppUtils.firstToggleContent;
            ComposableFunction secondContent = AppUtils.secondToggleContent;
            Object cachedIconToggle = composer.rememberedValue();
            if (cachedIconToggle == empty) {
                cachedIconToggle = new SimpleLambda((byte) 22);
                composer.updateRememberedValue(cachedIconToggle);
            }
            // Its action is a fixed remembered lambda, so the preview's toggle does not change
            // toggleState.
            IndexListener.iconToggle(firstContent, secondContent, (ComposableAction) cachedIconToggle, null, true, null,
                    secondaryColor, accentColor, null, composer, 25014, 808);
            // matchParentSize makes the overlay spacer cover the toggle exactly within the box.
            Modifier overlay = boxScope.matchParentSize();
            Object cachedHandler = composer.rememberedValue();
            if (cachedHandler == empty) {
                // The handler is remembered, so pointerInput gets the same instance on every pass.
                cachedHandler = PointerHandlers.consumeAll;
                composer.updateRememberedValue(cachedHandler);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) cachedHandler;
            // Transparent overlay that swallows pointer input over the toggle.
            Spacers.spacer(composer, PointerInput.pointerInput(overlay, UnitValue.instance, handler));
            // Closes the box. The next end groups close the row and then the column, in reverse
            // order of opening.
            composer.endGroup(true);
            // The weighted spacer takes the free width between the toggle box and the checked row.
            Spacers.spacer(composer, new WeightModifier(1.0F, true));
            // A checked row, passed true and otherwise defaults, completes the preview row after
            // the spacer.
            ThemeCache.checkedRow(true, null, null, false, null, composer, 54, 124);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart lambda keeps only changed, the function's sole input.
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new PreviewRestart(changed);
        }
    }

    /**
     * Draws the title in the theme's header style and primary color, padded by the paddingEach
     * call.
     */
    public static final void SectionHeader(String title, Composer composer, int changed) {
        composer.startRestartGroup(283454486);
        int dirty = changed | (composer.changed(title) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ProviderHolder themeLocal = AppThemeLocals.localTheme;
            Codec headerStyle = ((AppTheme) composer.consume(themeLocal)).typography.headerStyle;
            long headerColor = ((AppTheme) composer.consume(themeLocal)).colors.primary;
            // dirty & 0xe forwards the title's slot. 0x30 fills the color's slot, because
            // headerColor is passed directly.
            TextComposables.text(title, FlowBoxes.paddingEach(Colors.empty, 0.0F, 16.0F, 0.0F, 8.0F, 5), headerColor,
                    0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, headerStyle, composer, dirty & 0xe | 0x30, 0,
                    131064);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            // TextRestart is shared with SectionTitle. Its byte, 21 here and 20 there, is what
            // differs between the two.
            scopeUpdater.updateScope = new TextRestart(title, changed, (byte) 21);
        }
    }
}
