/*
 * Renders the theme settings body inside padding from its caller, as a vertically scrolling column
 * of headers and selection groups. The automatic, white and dark mode choices are always shown.
 * When useDefaultColorSource is false, at most a dynamic color row follows; when it is true, the
 * color source, palette style, dark theme and preview sections follow. Each click handler is a
 * ThemeOptionAction, SeedColorAction or PaletteOptionAction over the shared prefs, themeState and
 * onThemeChange, kept in the composer's remembered slots and rebuilt only when those inputs
 * change. Selections come from int fields fixed at construction, so new values need a new
 * instance.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.MeasurePolicy;

import android.content.SharedPreferences;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.MeasurePolicy;

import com.welvano.flud.FludApplication;
import android.os.Build;

import com.welvano.flud.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ThemeSettingsContent implements Function3 {
    /**
     * Value 3 checks the black option; any other value checks dark.
     */
    public final int darkThemeMode;
    public final boolean dynamicColor;
    /**
     * 0 checks white, 1 checks dark and 2 checks automatic; any other value checks none. In the
     * color source branch, every value except 0 shows the dark theme section.
     */
    public final int mode;
    public final Function0 onDynamicChange;
    public final Function0 onThemeChange;
    public final SharedPreferences prefs;
    /**
     * Shown as the seed option's value, in the slot that other items leave null.
     */
    public final int seedColor;
    public final MutableState seedColorState;
    /**
     * Index into ThemeOptions.paletteStyles of the style shown as checked.
     */
    public final int selectedPaletteIndex;
    /**
     * 0 checks the app option, 1 checks the system option offered from API 31, and 2 checks the
     * seed option, which also reveals the palette style section.
     */
    public final int sourceType;
    public final FludApplication themeState;
    /**
     * Read on each composition to pick which of the two color branches below is emitted.
     */
    public final State useDefaultColorSource;

    public ThemeSettingsContent(int mode, SharedPreferences prefs, FludApplication themeState, Function0 onThemeChange, boolean dynamicColor, Function0 onDynamicChange, int sourceType, int darkThemeMode, State useDefaultColorSource, int seedColor, MutableState seedColorState, int selectedPaletteIndex) {
        this.mode = mode;
        this.prefs = prefs;
        this.themeState = themeState;
        this.onThemeChange = onThemeChange;
        this.dynamicColor = dynamicColor;
        this.onDynamicChange = onDynamicChange;
        this.sourceType = sourceType;
        this.darkThemeMode = darkThemeMode;
        this.useDefaultColorSource = useDefaultColorSource;
        this.seedColor = seedColor;
        this.seedColorState = seedColorState;
        this.selectedPaletteIndex = selectedPaletteIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues scope = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        // changed holds Compose's per-parameter flags. When the scope bits (mask 6) are 0, the
        // composer is asked, and 4 is set if scope changed or 2 if it did not.
        int changed = (Integer) obj3;
        Integer darkModeIcon = R.drawable.ic_dark_mode;
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // The body must run unless the masked flags equal 18. For example, changed 4 gives 4 & 19
        // = 4, so the body runs; changed 18 lets the composer decide, and if it skips, the else
        // branch jumps to the group end.
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            // The caller's padding is applied outside verticalScroll so it does not scroll with
            // the content. The symmetric 16/0 padding is applied inside the scroll.
            Modifier modifier = PaddingModifiers.paddingSymmetric(ScrollModifiers.verticalScroll(PaddingModifiers.padding(SizeModifiers.fillMaxSize, scope), ScrollModifiers.rememberScrollState(composer), true), 16.0f, 0.0f);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compoundKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            // The column node is started here and closed by endNode at the end. It is created on
            // first composition and reused afterwards, then given its measure policy, locals, key
            // hash and modifier.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(compoundKey));
            NodeUpdater.applyKey(composer);
            NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            SettingsUi.sectionHeader(StringResources_androidKt.stringResource(R.string.dark_mode, composer, 0), composer, 0);
            int sdk = Build.VERSION.SDK_INT;
            // Below API 29, the automatic option is labelled as following battery saver rather
            // than the system default.
            String autoLabel = StringResources_androidKt.stringResource(sdk >= 29 ? R.string.system_default : R.string.set_by_battery_saver, composer, 0);
            boolean autoSelected = this.mode == 2;
            Integer autoIcon = Integer.valueOf(R.drawable.ic_light_mode_auto);
            // Each remembered action is recreated only when prefs, themeState or onThemeChange
            // change, or when no value is stored yet; the byte tells ThemeOptionAction which
            // option to apply. Remembered values are matched by call order, so these remember
            // steps must keep their sequence from one composition to the next.
            boolean autoChanged = composer.changedInstance(this.prefs) | composer.changedInstance(this.themeState) | composer.changed(this.onThemeChange);
            Object autoAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (autoChanged || autoAction == empty) {
                autoAction = new ThemeOptionAction(this.prefs, this.themeState, this.onThemeChange, (byte) 5);
                composer.updateRememberedValue(autoAction);
            }
            SettingsSelectionItem autoItem = new SettingsSelectionItem(autoLabel, autoSelected, (Integer) null, autoIcon, (Function0) autoAction, 4);
            String whiteLabel = StringResources_androidKt.stringResource(R.string.white, composer, 0);
            boolean whiteSelected = this.mode == 0;
            Integer whiteIcon = Integer.valueOf(R.drawable.ic_light_mode);
            boolean whiteChanged = composer.changedInstance(this.prefs) | composer.changedInstance(this.themeState) | composer.changed(this.onThemeChange);
            Object whiteAction = composer.rememberedValue();
            if (whiteChanged || whiteAction == empty) {
                whiteAction = new ThemeOptionAction(this.prefs, this.themeState, this.onThemeChange, (byte) 6);
                composer.updateRememberedValue(whiteAction);
            }
            SettingsSelectionItem whiteItem = new SettingsSelectionItem(whiteLabel, whiteSelected, (Integer) null, whiteIcon, (Function0) whiteAction, 4);
            String darkLabel = StringResources_androidKt.stringResource(R.string.dark, composer, 0);
            boolean darkSelected = this.mode == 1;
            boolean darkChanged = composer.changedInstance(this.prefs) | composer.changedInstance(this.themeState) | composer.changed(this.onThemeChange);
            Object darkAction = composer.rememberedValue();
            if (darkChanged || darkAction == empty) {
                darkAction = new ThemeOptionAction(this.prefs, this.themeState, this.onThemeChange, (byte) 0);
                composer.updateRememberedValue(darkAction);
            }
            SettingsSelectionItem darkItem = new SettingsSelectionItem(darkLabel, darkSelected, (Integer) null, darkModeIcon, (Function0) darkAction, 4);
            // The mode group always lists automatic, white and dark, in that order.
            SettingsUi.selectionGroup(CollectionsKt.listOf(autoItem, whiteItem, darkItem), composer, 0);
            // Without the default color source, only the dynamic color row can appear, and only
            // while dynamicColor is true.
            if (!((Boolean) this.useDefaultColorSource.getValue()).booleanValue()) {
                // Every conditional branch sits in its own replace group with a distinct key, even
                // an empty else. This lets the composer tell the branches apart when a condition
                // flips and keeps remembered slots aligned.
                composer.startReplaceGroup(-1169599561);
                if (this.dynamicColor) {
                    composer.startReplaceGroup(-1169560594);
                    Modifier topPadding = PaddingModifiers.paddingEdges(Modifier.Companion, 0.0f, 16.0f, 0.0f, 0.0f, 13);
                    SettingsUi.dynamicColorRow(this.onDynamicChange, topPadding, composer, 48);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1169371277);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1169192469);
                SettingsUi.sectionHeader(StringResources_androidKt.stringResource(R.string.default_color_source, composer, 0), composer, 0);
                composer.startReplaceGroup(1209212765);
                // A builder is used because the system option exists only from API 31, so the
                // group has two or three items.
                List sources = CollectionsKt.createListBuilder();
                String fludLabel = StringResources_androidKt.stringResource(R.string.flud, composer, 0);
                boolean fludSelected = this.sourceType == 0;
                Integer fludIcon = Integer.valueOf(R.drawable.ic_flud_24dp);
                boolean fludChanged = composer.changedInstance(this.prefs) | composer.changedInstance(this.themeState) | composer.changed(this.onThemeChange);
                Object fludAction = composer.rememberedValue();
                if (fludChanged || fludAction == empty) {
                    fludAction = new ThemeOptionAction(this.prefs, this.themeState, this.onThemeChange, (byte) 1);
                    composer.updateRememberedValue(fludAction);
                }
                sources.add(new SettingsSelectionItem(fludLabel, fludSelected, (Integer) null, fludIcon, (Function0) fludAction, 4));
                if (sdk >= 31) {
                    composer.startReplaceGroup(2116884249);
                    String systemLabel = StringResources_androidKt.stringResource(R.string.system_default, composer, 0);
                    boolean systemSelected = this.sourceType == 1;
                    Integer systemIcon = Integer.valueOf(R.drawable.ic_theme_pref);
                    boolean systemChanged = composer.changedInstance(this.prefs) | composer.changedInstance(this.themeState) | composer.changed(this.onThemeChange);
                    Object systemAction = composer.rememberedValue();
                    if (systemChanged || systemAction == empty) {
                        systemAction = new ThemeOptionAction(this.prefs, this.themeState, this.onThemeChange, (byte) 2);
                        composer.updateRememberedValue(systemAction);
                    }
                    sources.add(new SettingsSelectionItem(systemLabel, systemSelected, (Integer) null, systemIcon, (Function0) systemAction, 4));
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(2117813536);
                    composer.endReplaceGroup();
                }
                String seedLabel = StringResources_androidKt.stringResource(R.string.seed_color, composer, 0);
                boolean seedSelected = this.sourceType == 2;
                Integer seedValue = Integer.valueOf(this.seedColor);
                // The seed action also captures seedColorState, so seedColorState is part of its
                // remember key as well.
                boolean seedChanged = composer.changedInstance(this.prefs) | composer.changedInstance(this.themeState) | composer.changed(this.onThemeChange) | composer.changed(this.seedColorState);
                Object seedAction = composer.rememberedValue();
                if (seedChanged || seedAction == empty) {
                    seedAction = new SeedColorAction(this.prefs, this.themeState, this.onThemeChange, this.seedColorState, (byte) 8);
                    composer.updateRememberedValue(seedAction);
                }
                // Unlike the other items, the seed item carries the seed color value and no icon.
                sources.add(new SettingsSelectionItem(seedLabel, seedSelected, seedValue, (Integer) null, (Function0) seedAction, 8));
                // The list is finished before its replace group ends, then shown as one selection
                // group.
                List builtSources = CollectionsKt.build(sources);
                composer.endReplaceGroup();
                SettingsUi.selectionGroup(builtSources, composer, 0);
                if (this.sourceType == 2) {
                    composer.startReplaceGroup(-1166255622);
                    SettingsUi.sectionHeader(StringResources_androidKt.stringResource(R.string.palette_style, composer, 0), composer, 0);
                    composer.startReplaceGroup(1209310194);
                    // The running index is part of each remember key, so every style gets its own
                    // action. The index is also compared with selectedPaletteIndex to mark the
                    // checked style.
                    Iterable styles = (Iterable) ThemeOptions.paletteStyles;
                    ArrayList paletteItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(styles, 10));
                    int index = 0;
                    for (Object next : styles) {
                        int nextIndex = index + 1;
                        // Guards against the index wrapping negative past Integer.MAX_VALUE items.
                        // throwIndexOverflow throws, so throw null is never reached.
                        if (index >= 0) {
                            String styleLabel = StringResources_androidKt.stringResource(((PaletteStyleOption) next).labelRes, composer, 0);
                            boolean styleSelected = this.selectedPaletteIndex == index;
                            boolean styleChanged = composer.changedInstance(this.prefs) | composer.changedInstance(this.themeState) | composer.changed(this.onThemeChange) | composer.changed(index);
                            Object styleAction = composer.rememberedValue();
                            if (styleChanged || styleAction == empty) {
                                // Built with the index, so a click selects that style's position.
                                styleAction = new PaletteOptionAction(index, this.prefs, this.themeState, this.onThemeChange);
                                composer.updateRememberedValue(styleAction);
                            }
                            paletteItems.add(new SettingsSelectionItem(styleLabel, styleSelected, (Integer) null, (Integer) null, (Function0) styleAction, 12));
                            index = nextIndex;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    composer.endReplaceGroup();
                    SettingsUi.selectionGroup(paletteItems, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1165616557);
                    composer.endReplaceGroup();
                }
                // Hidden only for mode 0 (white); automatic and dark both show the dark theme
                // choices.
                if (this.mode != 0) {
                    composer.startReplaceGroup(-1165532454);
                    SettingsUi.sectionHeader(StringResources_androidKt.stringResource(R.string.dark_theme, composer, 0), composer, 0);
                    String darkThemeLabel = StringResources_androidKt.stringResource(R.string.dark, composer, 0);
                    // Dark and black are exclusive: 3 checks black, and any other value, such as 0
                    // or 1, checks dark.
                    boolean darkThemeSelected = this.darkThemeMode != 3;
                    boolean darkThemeChanged = composer.changedInstance(this.prefs) | composer.changedInstance(this.themeState) | composer.changed(this.onThemeChange);
                    Object darkThemeAction = composer.rememberedValue();
                    if (darkThemeChanged || darkThemeAction == empty) {
                        darkThemeAction = new ThemeOptionAction(this.prefs, this.themeState, this.onThemeChange, (byte) 3);
                        composer.updateRememberedValue(darkThemeAction);
                    }
                    // Reuses the dark mode icon loaded at the top of invoke.
                    SettingsSelectionItem darkThemeItem = new SettingsSelectionItem(darkThemeLabel, darkThemeSelected, (Integer) null, darkModeIcon, (Function0) darkThemeAction, 4);
                    String blackLabel = StringResources_androidKt.stringResource(R.string.black, composer, 0);
                    boolean blackSelected = this.darkThemeMode == 3;
                    Integer contrastIcon = Integer.valueOf(R.drawable.ic_contrast);
                    boolean blackChanged = composer.changedInstance(this.prefs) | composer.changedInstance(this.themeState) | composer.changed(this.onThemeChange);
                    Object blackAction = composer.rememberedValue();
                    if (blackChanged || blackAction == empty) {
                        blackAction = new ThemeOptionAction(this.prefs, this.themeState, this.onThemeChange, (byte) 4);
                        composer.updateRememberedValue(blackAction);
                    }
                    SettingsUi.selectionGroup(CollectionsKt.listOf(darkThemeItem, new SettingsSelectionItem(blackLabel, blackSelected, (Integer) null, contrastIcon, (Function0) blackAction, 4)), composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1164401357);
                    composer.endReplaceGroup();
                }
                // The preview closes the color source branch regardless of the other choices.
                SettingsUi.sectionHeader(StringResources_androidKt.stringResource(R.string.how_it_will_look, composer, 0), composer, 0);
                SettingsUi.themePreview(composer, 0);
                composer.endReplaceGroup();
            }
            // Closes the column node started above; both color branches must reach it.
            composer.endNode();
        } else {
            // Skipping keeps the previously emitted content.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
