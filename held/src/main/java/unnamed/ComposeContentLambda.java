package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.welvano.flud.R;
import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.libtorrent.SmallTorrentStatus;

/**
 * One type backs two composable bodies. mode picks the body and the shared fields are cast
 * differently in each, so every field must hold the type its mode's branch casts it to.
 */
public final class ComposeContentLambda implements bg2 {
    // 0 renders a torrent list row, 1 renders the premium purchase sheet
    public final byte mode;
    public final Object payload;
    public final Parcelable extra;
    public final lf2 callback;
    public final boolean reorderable;
    public final cg2 action;
    public final Object modifier;

    /**
     * Mode 0 draws a torrent row: payload is the row mode, extra the torrent status, action the
     * checkbox handler and modifier the drag-handle modifier.
     */
    public ComposeContentLambda(final TorrentRowMode state, final SmallTorrentStatus status, final lf2 callback, final nf2 action, final boolean reorderable, final ev3 modifier) {
        this.mode = 0;
        this.payload = state;
        this.extra = status;
        this.callback = callback;
        this.action = action;
        this.reorderable = reorderable;
        this.modifier = modifier;
    }

    /**
     * Both branches treat first as the composer and second as the changed-flags int.
     */
    @Override
    public final Object invoke(final Object first, final Object second) {
        final byte mode = this.mode;
        final tl6 unit = tl6.a;
        final j52 nodeFactory = r63.S;
        final sz7 emptySlot = zu0.a;
        final Object modifier = this.modifier;
        final cg2 action = this.action;
        final boolean reorderable = this.reorderable;
        final lf2 callback = this.callback;
        final Parcelable extra = this.extra;
        final Object payload = this.payload;
        switch (mode) {
            case 0:
                {
                    final TorrentRowMode state = (TorrentRowMode) payload;
                    final SmallTorrentStatus status = (SmallTorrentStatus) extra;
                    final nf2 onCheckedChange = (nf2) action;
                    final ev3 handleModifier = (ev3) modifier;
                    final yg2 composer = (yg2) first;
                    final int changed = (Integer) second;
                    // Only the low two bits of changed are examined. When S returns false nothing
                    // is emitted and V runs instead.
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        final ra0 verticalAlignment = xq1.l;
                        final bv3 base = bv3.a;
                        final ev3 rowModifier = fb7.L(base, 0.0F, 8.0F, 1);
                        final q25 rowPolicy = p25.a(a77.a, verticalAlignment, composer, 48);
                        final int keyHash = Long.hashCode(composer.U);
                        final rf4 locals = composer.l();
                        final ev3 materialized = mt7.J(composer, rowModifier);
                        tu0.np.getClass();
                        composer.e0();
                        // Either start path is followed by the same updates in the same order:
                        // policy, locals, key hash, then modifier. The box and column below repeat
                        // this sequence.
                        if (composer.T) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        final cu0 policyUpdate = xq1.w;
                        b06.h(policyUpdate, composer, rowPolicy);
                        final cu0 localsUpdate = xq1.v;
                        b06.h(localsUpdate, composer, locals);
                        final Integer boxedKeyHash = keyHash;
                        final cu0 keyHashUpdate = xq1.x;
                        b06.h(keyHashUpdate, composer, boxedKeyHash);
                        b06.g(composer);
                        final cu0 modifierUpdate = xq1.u;
                        b06.h(modifierUpdate, composer, materialized);
                        // Ordinal 0 shows the pause button, 1 a drag handle, pause button or
                        // spacer, and 2 a checkbox. Each choice sits in its own b0 group with a
                        // distinct key and a matching q(false).
                        final int ordinal = state.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    // Any ordinal above 2 closes its group and returns null. The
                                    // text column is then never drawn, and the caller receives
                                    // null instead of unit.
                                    composer.b0(-127550498);
                                    composer.q(false);
                                    k07.m();
                                    return null;
                                }
                                composer.b0(-127543017);
                                c31.c(status.isChecked(), onCheckedChange, bm5.k(base, 60.0F, 60.0F), false, null, composer, 384, 56);
                                composer.q(false);
                            } else {
                                composer.b0(-127533648);
                                // A reorderable row shows the handle in place of the pause button,
                                // so the row can't be paused from this slot while it is
                                // reorderable.
                                if (reorderable) {
                                    composer.b0(341427000);
                                    final ev3 boxModifier = bm5.j(base, 60.0F).d(handleModifier);
                                    final wp3 boxPolicy = sd0.c(xq1.f, false);
                                    final int boxKeyHash = Long.hashCode(composer.U);
                                    final rf4 boxLocals = composer.l();
                                    final ev3 boxMaterialized = mt7.J(composer, boxModifier);
                                    composer.e0();
                                    if (composer.T) {
                                        composer.k(nodeFactory);
                                    } else {
                                        composer.n0();
                                    }
                                    b06.h(policyUpdate, composer, boxPolicy);
                                    b06.h(localsUpdate, composer, boxLocals);
                                    qc7.v(boxKeyHash, composer, keyHashUpdate, composer);
                                    b06.h(modifierUpdate, composer, boxMaterialized);
                                    final rc4 dragIcon = o61.H(R.drawable.ic_drag_handle_24dp, composer);
                                    final long iconTint = ((bp3) composer.j(dp3.a)).a.a;
                                    op2.b(dragIcon, ja8.z(R.string.drag_to_reorder, composer), null, iconTint, composer, 8, 4);
                                    // q(true) matches the box node opened above and q(false)
                                    // matches b0(341427000). The outer q(false) after this chain
                                    // matches b0(-127533648).
                                    composer.q(true);
                                    composer.q(false);
                                } else if (!u15.hidesPauseButton(status)) {
                                    composer.b0(342044303);
                                    BezierMath.pauseResumeButton(status.isPaused(), callback, composer, 0);
                                    composer.q(false);
                                } else {
                                    // Reserves the same 60 size given to the handle box, so the
                                    // text column starts at the same offset as in rows that show a
                                    // button.
                                    composer.b0(342387132);
                                    h84.i(composer, bm5.j(base, 60.0F));
                                    composer.q(false);
                                }
                                composer.q(false);
                            }
                        } else {
                            composer.b0(-127549632);
                            BezierMath.pauseResumeButton(status.isPaused(), callback, composer, 0);
                            composer.q(false);
                        }
                        final ev3 columnModifier = fb7.N(base, 12.0F, 0.0F, 8.0F, 0.0F, 10).d(new g73(1.0F, true));
                        final zq0 columnPolicy = xq0.a(a77.c, xq1.n, composer, 0);
                        final int columnKeyHash = Long.hashCode(composer.U);
                        final rf4 columnLocals = composer.l();
                        final ev3 columnMaterialized = mt7.J(composer, columnModifier);
                        composer.e0();
                        if (composer.T) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        b06.h(policyUpdate, composer, columnPolicy);
                        b06.h(localsUpdate, composer, columnLocals);
                        qc7.v(columnKeyHash, composer, keyHashUpdate, composer);
                        b06.h(modifierUpdate, composer, columnMaterialized);
                        final String name = status.getName();
                        final d66 baseStyle = (d66) composer.j(h56.a);
                        final long fontSize = qw5.g(16);
                        final ap1 colorsLocal = dp3.a;
                        final d66 nameStyle = d66.a(baseStyle, ((bp3) composer.j(colorsLocal)).a.q, fontSize, null, null, 0L, 0, qw5.g(20), null, 16646140);
                        h56.b(name, bm5.d(fb7.N(base, 0.0F, 0.0F, 0.0F, 2.0F, 7), 1.0F), 0L, 0L, null, null, null, 0L,
                                null, 0L, 2, false, 2, 0, nameStyle, composer, 48, 24960, 110588);
                        final long progressColor = ((bp3) composer.j(colorsLocal)).a.r;
                        final ev3 progressModifier = bm5.d(bm5.e(fb7.L(base, 0.0F, 4.0F, 1), 3.0F), 1.0F);
                        // The progress lambda is rebuilt when status differs from the remembered
                        // one or the slot is empty. Otherwise the stored instance is reused.
                        final boolean statusChanged = composer.f(status);
                        Object progressLambda = composer.N();
                        if (statusChanged || progressLambda == emptySlot) {
                            progressLambda = new StatusValueLambda(status, (byte) 3);
                            composer.k0(progressLambda);
                        }
                        final lf2 progress = (lf2) progressLambda;
                        // It captures nothing, so it is created only when the slot is empty and is
                        // never replaced.
                        Object stopIndicator = composer.N();
                        if (stopIndicator == emptySlot) {
                            stopIndicator = new CaptureFreeLambda((byte) 4);
                            composer.k0(stopIndicator);
                        }
                        tp4.b(progress, progressModifier, 0L, progressColor, 0, 0.0F, (nf2) stopIndicator, composer, 1769520, 20);
                        BezierMath.statusText(status.isFinished(), status.isPaused(), status.getState(), status.getProgress(),
                                status.isError(), status.getNumPeers(), status.getNumConnectedPeers(), status.getEta(),
                                composer, 0);
                        BezierMath.transferText(status.isFinished(), status.getDownloadRate(), status.getUploadRate(),
                                status.getDoneSize(), status.getTotalSize(), composer, 0);
                        // Closes the column node, then the row node, in reverse of the order they
                        // were opened.
                        composer.q(true);
                        composer.q(true);
                    } else {
                        composer.V();
                    }
                    // Only the path for ordinals above 2 returns null instead of unit.
                    return unit;
                }
            // Any mode other than 0 draws the premium sheet. Here payload is analytics, extra the
            // bundle, action the secondary handler and modifier the button label, and reorderable
            // decides whether the pending-purchase notice shows.
            default:
                {
                    final FludAnalytics analytics = (FludAnalytics) payload;
                    final Bundle bundle = (Bundle) extra;
                    final lf2 secondaryAction = (lf2) action;
                    final String buttonLabel = (String) modifier;
                    final yg2 composer = (yg2) first;
                    final int changed = (Integer) second;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        final n95 scrollState = u15.B(composer);
                        final bv3 base = bv3.a;
                        final ev3 scrollModifier = u15.D(v85.c(base, scrollState), scrollState, true);
                        final zq0 columnPolicy = xq0.a(a77.c, xq1.n, composer, 0);
                        final int keyHash = Long.hashCode(composer.U);
                        final rf4 locals = composer.l();
                        final ev3 materialized = mt7.J(composer, scrollModifier);
                        tu0.np.getClass();
                        composer.e0();
                        if (composer.T) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        b06.h(xq1.w, composer, columnPolicy);
                        b06.h(xq1.v, composer, locals);
                        final Integer boxedKeyHash = keyHash;
                        b06.h(xq1.x, composer, boxedKeyHash);
                        b06.g(composer);
                        b06.h(xq1.u, composer, materialized);
                        h56.b(ja8.z(R.string.premium_intro, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                                0, 0, null, composer, 0, 0, 262142);
                        h84.i(composer, bm5.e(base, 12.0F));
                        PremiumBenefits.benefitRow(ja8.z(R.string.premium_benefit_no_ads, composer), composer, 0);
                        PremiumBenefits.benefitRow(ja8.z(R.string.premium_benefit_themes, composer), composer, 0);
                        PremiumBenefits.benefitRow(ja8.z(R.string.premium_benefit_black, composer), composer, 0);
                        PremiumBenefits.benefitRow(ja8.z(R.string.premium_benefit_font, composer), composer, 0);
                        PremiumBenefits.benefitRow(ja8.z(R.string.premium_benefit_seeding_limit_remove, composer), composer, 0);
                        PremiumBenefits.benefitRow(ja8.z(R.string.premium_benefit_support_development, composer), composer, 0);
                        h84.i(composer, bm5.e(base, 8.0F));
                        final String purchaseLine = m67.h(ja8.z(R.string.premium_one_time_purchase, composer), "  \u2022  ",
                                ja8.z(R.string.premium_lifetime_access, composer));
                        final ap1 textStyleLocal = h56.a;
                        final d66 baseStyle = (d66) composer.j(textStyleLocal);
                        final uc2 weight = uc2.c;
                        final d66 purchaseStyle = d66.a(baseStyle, 0L, qw5.g(14), weight, null, 0L, 0, 0L, null, 16777209);
                        final ap1 colorsLocal = dp3.a;
                        final long secondaryColor = ((bp3) composer.j(colorsLocal)).a.s;
                        h56.b(purchaseLine, fb7.N(bm5.d(base, 1.0F), 0.0F, 10.0F, 0.0F, 0.0F, 13), secondaryColor, 0L, null, null, null, 0L,
                                new f16(3), 0L, 0, false, 0, 0, purchaseStyle, composer, 48, 0, 130040);
                        // The click is recreated when analytics, bundle or callback changes, so it
                        // never holds an outdated handler or bundle. Byte 0 here and byte 1 for
                        // the second click choose the PremiumClickLambda body.
                        final boolean purchaseInputsChanged = composer.h(analytics) | composer.h(bundle) | composer.f(callback);
                        Object purchaseClick = composer.N();
                        if (purchaseInputsChanged || purchaseClick == emptySlot) {
                            purchaseClick = new PremiumClickLambda(analytics, bundle, callback, (byte) 0);
                            composer.k0(purchaseClick);
                        }
                        sr3.a((lf2) purchaseClick, fb7.N(bm5.d(base, 1.0F), 0.0F, 16.0F, 0.0F, 0.0F, 13), false, null, null, null,
                                null, null, a77.S(472622977, new TextContentLambda(buttonLabel, (byte) 2), composer), composer, 805306416, 508);
                        // Both branches open and close a b0 group, so the slot structure matches
                        // whether or not the notice is shown.
                        if (reorderable) {
                            composer.b0(-976191446);
                            final String pendingText = ja8.z(R.string.premium_purchase_pending, composer);
                            final d66 pendingStyle = d66.a((d66) composer.j(textStyleLocal), 0L, qw5.g(13), null, null, 0L, 0, 0L, null, 16777213);
                            final long pendingColor = ((bp3) composer.j(colorsLocal)).a.s;
                            h56.b(pendingText, fb7.N(bm5.d(base, 1.0F), 0.0F, 8.0F, 0.0F, 0.0F, 13), pendingColor, 0L, null, null, null, 0L,
                                    new f16(3), 0L, 0, false, 0, 0, pendingStyle, composer, 48, 0, 130040);
                            composer.q(false);
                        } else {
                            composer.b0(-975736335);
                            composer.q(false);
                        }
                        // Same rule as the purchase click, but keyed on secondaryAction instead of
                        // callback.
                        final boolean dismissInputsChanged = composer.h(analytics) | composer.h(bundle) | composer.f(secondaryAction);
                        Object dismissClick = composer.N();
                        if (dismissInputsChanged || dismissClick == emptySlot) {
                            dismissClick = new PremiumClickLambda(analytics, bundle, secondaryAction, (byte) 1);
                            composer.k0(dismissClick);
                        }
                        sr3.n((lf2) dismissClick, fb7.N(bm5.d(base, 1.0F), 0.0F, 4.0F, 0.0F, 0.0F, 13), false, null, null, null,
                                PremiumScreenContent.secondaryButtonContent, composer, 805306416, 508);
                        // A single q(true) closes the scrolling column, the only node this branch
                        // opens.
                        composer.q(true);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
        }
    }

    /**
     * Mode 1 constructor. Field order differs from mode 0, but each field must keep the type the
     * default branch casts it to.
     */
    public ComposeContentLambda(final FludAnalytics analytics, final Bundle bundle, final lf2 callback, final boolean reorderable, final lf2 action, final String modifier) {
        this.mode = 1;
        this.payload = analytics;
        this.extra = bundle;
        this.callback = callback;
        this.reorderable = reorderable;
        this.action = action;
        this.modifier = modifier;
    }
}
