/*
 * Compose content that draws either one torrent list row or a scrolling premium offer, chosen by
 * the mode each constructor fixes. invoke takes the Composer and the changed bits, and skips all
 * work when the composer allows it. Otherwise it emits layout nodes by hand. For each node it
 * computes a measure policy, key hash, composition locals and materialized modifier, starts a
 * reusable node, creates or reuses it, applies the four node updates, emits children and closes it
 * with endNode. Branches that show different content each sit in their own replace group, so the
 * slot layout stays consistent between recompositions.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.compose.foundation.ScrollState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.welvano.flud.R;
import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.libtorrent.SmallTorrentStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda implements Function2 {
    // 0 renders a torrent list row, 1 renders the premium purchase sheet (ToggleRow.PremiumContent)
    public final byte mode;
    /**
     * In mode 0 this is the ListMode that selects the row's leading control; in mode 1 it is the
     * FludAnalytics handed to both click lambdas.
     */
    public final Object payload;
    /**
     * In mode 0 this is the SmallTorrentStatus read for every row element; in mode 1 it is the
     * Bundle handed to both click lambdas.
     */
    public final Parcelable extra;
    /**
     * The pause/resume click in mode 0; in mode 1, the purchase completion passed to
     * PremiumClickLambda variant 0.
     */
    public final Function0 callback;
    /**
     * In mode 0 this shows the drag handle instead of pause/resume; in mode 1 it shows the
     * pending-purchase notice.
     */
    public final boolean reorderable;
    /**
     * The checkbox change handler (a Function1) in mode 0; the dismiss action (a Function0) for
     * the outlined button in mode 1.
     */
    public final kotlin.Function action;
    /**
     * In mode 0 this Modifier is chained onto the drag handle box; in mode 1 it is the label
     * String for the purchase button.
     */
    public final Object modifier;

    public ComposeContentLambda(final ListMode state, final SmallTorrentStatus status, final Function0 callback, final Function1 action, final boolean reorderable, final Modifier modifier) {
        this.mode = 0;
        this.payload = state;
        this.extra = status;
        this.callback = callback;
        this.action = action;
        this.reorderable = reorderable;
        this.modifier = modifier;
    }

    public ComposeContentLambda(final FludAnalytics analytics, final Bundle bundle, final Function0 callback, final boolean reorderable, final Function0 action, final String modifier) {
        this.mode = 1;
        this.payload = analytics;
        this.extra = bundle;
        this.callback = callback;
        this.reorderable = reorderable;
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(final Object first, final Object second) {
        final byte mode = this.mode;
        final Unit unit = Unit.INSTANCE;
        // The factory passed to createNode for every node this method inserts.
        final Function0 nodeFactory = ComposeConstructor.ComposeNode;
        // Compared with rememberedValue to tell an unfilled slot from a stored click lambda.
        final Object emptySlot = Composer.Companion.getEmpty();
        final Object modifier = this.modifier;
        final kotlin.Function action = this.action;
        final boolean reorderable = this.reorderable;
        final Function0 callback = this.callback;
        final Parcelable extra = this.extra;
        final Object payload = this.payload;
        switch (mode) {
            case 0:
                {
                    final ListMode state = (ListMode) payload;
                    final SmallTorrentStatus status = (SmallTorrentStatus) extra;
                    final Function1 onCheckedChange = (Function1) action;
                    final Modifier handleModifier = (Modifier) modifier;
                    final Composer composer = (Composer) first;
                    final int changed = (Integer) second;
                    // (changed & 3) != 2 is false only when the low two bits equal 2. For example,
                    // changed = 6 gives 6 & 3 = 2, so the composer may skip, while changed = 0
                    // passes true and the body runs.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        final Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                        final Modifier.Companion base = Modifier.Companion;
                        // The row centers its children vertically and starts them at the leading
                        // edge, with symmetric padding values 0 and 8.
                        final Modifier rowModifier = PaddingModifiers.paddingSymmetric(base, 0.0F, 8.0F);
                        final MeasurePolicy rowPolicy = RowPolicies.measurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                        final int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        final CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        final Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        // Every node follows this protocol: startReusableNode, then createNode on
                        // first insertion or useNode to reuse the existing node, and a matching
                        // endNode later.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // The four update functions are fetched once here and reused for the box
                        // and column nodes below.
                        final Function2 policyUpdate = ComposeUiNode.Companion.getSetMeasurePolicy();
                        NodeUpdater.set(policyUpdate, composer, rowPolicy);
                        final Function2 localsUpdate = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        NodeUpdater.set(localsUpdate, composer, locals);
                        final Integer boxedKeyHash = keyHash;
                        final Function2 keyHashUpdate = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        NodeUpdater.set(keyHashUpdate, composer, boxedKeyHash);
                        NodeUpdater.applyKeyHash(composer);
                        final Function2 modifierUpdate = ComposeUiNode.Companion.getSetModifier();
                        NodeUpdater.set(modifierUpdate, composer, materialized);
                        // Ordinal 0 shows pause/resume; 1 shows a drag handle, pause/resume or a
                        // spacer; 2 shows the checkbox. Any other ordinal opens an empty group,
                        // calls ActionFallback.throwUnreachable and returns null.
                        final int ordinal = state.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    // The group is opened and closed empty before the fallback
                                    // call, so groups stay balanced up to that point.
                                    composer.startReplaceGroup(-127550498);
                                    composer.endReplaceGroup();
                                    ActionFallback.throwUnreachable();
                                    return null;
                                }
                                composer.startReplaceGroup(-127543017);
                                // The checkbox reflects status.isChecked() and reports changes
                                // through the Function1 action.
                                MainScreenUi.rowCheckBox(status.isChecked(), onCheckedChange, composer, 0);
                                composer.endReplaceGroup();
                            } else {
                                // This outer group wraps three inner groups with distinct keys,
                                // one per case, so switching between handle, button and spacer
                                // replaces their slots instead of reusing them.
                                composer.startReplaceGroup(-127533648);
                                if (reorderable) {
                                    composer.startReplaceGroup(341427000);
                                    // A 60-size box with handleModifier chained after the size
                                    // centers the drag icon. The class adds no gesture of its own,
                                    // so any drag input comes through handleModifier.
                                    final Modifier boxModifier = SizeModifiers.size(base, 60.0F).then(handleModifier);
                                    // The box policy centers its content and does not propagate
                                    // minimum constraints (second argument false).
                                    final MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                                    final int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                                    final CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                                    final Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                                    composer.startReusableNode();
                                    if (composer.getInserting()) {
                                        composer.createNode(nodeFactory);
                                    } else {
                                        composer.useNode();
                                    }
                                    NodeUpdater.set(policyUpdate, composer, boxPolicy);
                                    NodeUpdater.set(localsUpdate, composer, boxLocals);
                                    NodeUpdater.applyKeyHash(boxKeyHash, composer, keyHashUpdate, composer);
                                    NodeUpdater.set(modifierUpdate, composer, boxMaterialized);
                                    final Painter dragIcon = PainterResources.painterResource(R.drawable.ic_drag_handle_24dp, composer);
                                    // The icon is tinted with the primary color of the
                                    // ColorsHolder read from LocalColors.
                                    final long iconTint = ((ColorsHolder) composer.consume(LocalColors.key)).scheme.primary;
                                    // The icon's content description is the drag_to_reorder
                                    // string.
                                    IconComposables.icon(dragIcon, StringResources_androidKt.stringResource(R.string.drag_to_reorder, composer, 0), null, iconTint, composer, 8, 4);
                                    // Closes the box node before the enclosing replace groups end.
                                    composer.endNode();
                                    composer.endReplaceGroup();
                                } else if (!MainScreenUi.hidesPauseButton(status)) {
                                    composer.startReplaceGroup(342044303);
                                    // The pause/resume button shows status.isPaused() and fires
                                    // callback.
                                    MainScreenUi.pauseResumeButton(status.isPaused(), callback, composer, 0);
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(342387132);
                                    MainScreenUi.spacer(SizeModifiers.size(base, 60.0F), composer, 0);
                                    composer.endReplaceGroup();
                                }
                                composer.endReplaceGroup();
                            }
                        } else {
                            composer.startReplaceGroup(-127549632);
                            // Ordinal 0 shows the pause/resume button whatever the value of
                            // reorderable.
                            MainScreenUi.pauseResumeButton(status.isPaused(), callback, composer, 0);
                            composer.endReplaceGroup();
                        }
                        // The info column is padded and given a row weight of 1 through
                        // RowWeight.of.
                        final Modifier columnModifier = PaddingModifiers.paddingEdges(base, 12.0F, 0.0F, 8.0F, 0.0F, 10).then(RowWeight.of(1.0F));
                        // The column stacks the name, progress bar, status text and transfer text
                        // from top to bottom, aligned to the start.
                        final MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        final int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        final CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        final Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(policyUpdate, composer, columnPolicy);
                        NodeUpdater.set(localsUpdate, composer, columnLocals);
                        NodeUpdater.applyKeyHash(columnKeyHash, composer, keyHashUpdate, composer);
                        NodeUpdater.set(modifierUpdate, composer, columnMaterialized);
                        final String name = status.getName();
                        MainScreenUi.rowName(name, composer, 0);
                        // The progress reaches the bar as a StatusValueLambda (variant 3) over
                        // status, a Function0 the bar calls, not as a fixed number.
                        MainScreenUi.progressBar((Function0) new StatusValueLambda(status, (byte) 3), PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, 4.0F), composer, 0);
                        // The status text uses the finished, paused, state, progress, error,
                        // peer-count and ETA values; the transfer line below uses the rates and
                        // sizes.
                        MainScreenUi.statusText(status.isFinished(), status.isPaused(), status.getState(), status.getProgress(),
                                status.isError(), status.getNumPeers(), status.getNumConnectedPeers(), status.getEta(),
                                composer, 0);
                        MainScreenUi.transferText(status.isFinished(), status.getDownloadRate(), status.getUploadRate(),
                                status.getDoneSize(), status.getTotalSize(), composer, 0);
                        // The first endNode closes the info column, and the second closes the row
                        // node opened at the top.
                        composer.endNode();
                        composer.endNode();
                    } else {
                        // Skipping leaves the previously emitted row untouched.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    final FludAnalytics analytics = (FludAnalytics) payload;
                    final Bundle bundle = (Bundle) extra;
                    final Function0 secondaryAction = (Function0) action;
                    final String buttonLabel = (String) modifier;
                    final Composer composer = (Composer) first;
                    final int changed = (Integer) second;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // rememberScrollState keeps the scroll position across recompositions.
                        final ScrollState scrollState = ScrollModifiers.rememberScrollState(composer);
                        final Modifier.Companion base = Modifier.Companion;
                        final Modifier scrollModifier = ScrollModifiers.verticalScroll(base, scrollState, true);
                        final MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        final int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        final CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        // The scrolling column is built with the same node protocol as the row
                        // branch.
                        final Modifier materialized = ComposedModifierKt.materializeModifier(composer, scrollModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                        NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                        final Integer boxedKeyHash = keyHash;
                        NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedKeyHash);
                        NodeUpdater.applyKeyHash(composer);
                        NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        // The intro text comes first, then a 12 spacer, six benefit rows in a
                        // fixed order and an 8 spacer.
                        TextComposables.text(StringResources_androidKt.stringResource(R.string.premium_intro, composer, 0), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                                0, 0, null, composer, 0, 0, 262142);
                        SpacerKt.Spacer(SizeModifiers.height(base, 12.0F), composer, 0);
                        PremiumBenefits.benefitRow(StringResources_androidKt.stringResource(R.string.premium_benefit_no_ads, composer, 0), composer, 0);
                        PremiumBenefits.benefitRow(StringResources_androidKt.stringResource(R.string.premium_benefit_themes, composer, 0), composer, 0);
                        PremiumBenefits.benefitRow(StringResources_androidKt.stringResource(R.string.premium_benefit_black, composer, 0), composer, 0);
                        PremiumBenefits.benefitRow(StringResources_androidKt.stringResource(R.string.premium_benefit_font, composer, 0), composer, 0);
                        PremiumBenefits.benefitRow(StringResources_androidKt.stringResource(R.string.premium_benefit_seeding_limit_remove, composer, 0), composer, 0);
                        PremiumBenefits.benefitRow(StringResources_androidKt.stringResource(R.string.premium_benefit_support_development, composer, 0), composer, 0);
                        SpacerKt.Spacer(SizeModifiers.height(base, 8.0F), composer, 0);
                        // Joins the one-time-purchase and lifetime-access strings with two spaces,
                        // a bullet and two more spaces.
                        final String purchaseLine = StringResources_androidKt.stringResource(R.string.premium_one_time_purchase, composer, 0) + "  \u2022  "
                                + StringResources_androidKt.stringResource(R.string.premium_lifetime_access, composer, 0);
                        final ProvidableCompositionLocal<TextStyle> textStyleLocal = TextComposables.localTextStyle;
                        // consume reads the ambient text style, and this scope recomposes when
                        // that style changes.
                        final TextStyle baseStyle = (TextStyle) composer.consume(textStyleLocal);
                        final FontWeight weight = FontWeight.Companion.getMedium();
                        // The current text style is copied at 14 sp with medium weight.
                        final TextStyle purchaseStyle = TextStyleUtils.copy(baseStyle, 0L, TextUnitKt.getSp(14), weight, null, 0L, 0, 0L, null, 16777209);
                                                final long secondaryColor = PremiumBenefits.secondaryColor(composer, 0);
                        // The purchase line is centered across the full width, with paddingEdges
                        // values 0, 10, 0, 0 and the secondary color.
                        PremiumBenefits.centeredText(purchaseLine, PaddingModifiers.paddingEdges(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, 10.0F, 0.0F, 0.0F, 13), secondaryColor,
                                purchaseStyle, composer, 48);
                        // A single | instead of || makes every changed/changedInstance call run,
                        // so each one records its value in the slot table on every pass;
                        // short-circuiting would skip calls and shift later slots.
                        final boolean purchaseInputsChanged = composer.changedInstance(analytics) | composer.changedInstance(bundle) | composer.changed(callback);
                        Object purchaseClick = composer.rememberedValue();
                        // The click lambda is rebuilt only when analytics, bundle or callback
                        // changed, or when the slot is still empty on first composition. Otherwise
                        // the remembered instance is reused, which keeps the button's onClick
                        // stable.
                        if (purchaseInputsChanged || purchaseClick == emptySlot) {
                            // Variant 0 of PremiumClickLambda receives analytics, bundle and the
                            // purchase callback.
                            purchaseClick = new PremiumClickLambda(analytics, bundle, callback, (byte) 0);
                            composer.updateRememberedValue(purchaseClick);
                        }
                        // The button label is a remembered composable lambda that draws
                        // buttonLabel.
                        Buttons.Button((Function0) purchaseClick, PaddingModifiers.paddingEdges(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, 16.0F, 0.0F, 0.0F, 13), false, null, 0L, 0L, 0.0F,
                                null, null, ComposableLambdaKt.rememberComposableLambda(472622977, true, (Function3<Object, Composer, Integer, Unit>) (scope, labelComposer, labelChanged) -> {
                                    TextComposables.text(buttonLabel, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelComposer, 0, 0, 262142);
                                    return Unit.INSTANCE;
                                }, composer, 54), composer, 0, 508);
                        // Both branches open and close a replace group, so the slot structure matches
                        // whether or not the notice is shown.
                        if (reorderable) {
                            composer.startReplaceGroup(-976191446);
                            final String pendingText = StringResources_androidKt.stringResource(R.string.premium_purchase_pending, composer, 0);
                            // The notice style is the current text style at 13 sp, drawn in the
                            // secondary color.
                            final TextStyle pendingStyle = TextStyleUtils.copy((TextStyle) composer.consume(textStyleLocal), 0L, TextUnitKt.getSp(13), null, null, 0L, 0, 0L, null, 16777213);
                            final long pendingColor = PremiumBenefits.secondaryColor(composer, 0);
                            PremiumBenefits.centeredText(pendingText, PaddingModifiers.paddingEdges(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, 8.0F, 0.0F, 0.0F, 13), pendingColor,
                                    pendingStyle, composer, 48);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-975736335);
                            composer.endReplaceGroup();
                        }
                        // Follows the same pattern as the purchase click, but keyed on
                        // secondaryAction and building PremiumClickLambda variant 1.
                        final boolean dismissInputsChanged = composer.changedInstance(analytics) | composer.changedInstance(bundle) | composer.changed(secondaryAction);
                        Object dismissClick = composer.rememberedValue();
                        if (dismissInputsChanged || dismissClick == emptySlot) {
                            dismissClick = new PremiumClickLambda(analytics, bundle, secondaryAction, (byte) 1);
                            composer.updateRememberedValue(dismissClick);
                        }
                        // The outlined button's content is the shared
                        // PremiumScreenContent.secondaryButtonContent.
                        Buttons.outlinedButton((Function0) dismissClick, PaddingModifiers.paddingEdges(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, 4.0F, 0.0F, 0.0F, 13),
                                PremiumScreenContent.secondaryButtonContent, composer, 0);
                        // A single endNode closes the scrolling column, the only node this branch
                        // opens.
                        composer.endNode();
                    } else {
                        // Skipping keeps the sheet content from the last composition.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

}
