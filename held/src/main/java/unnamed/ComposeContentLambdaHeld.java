package unnamed;

/*
 * What stays held of ComposeContentLambda (split by branch main-screen): mode 1, the premium purchase sheet
 * (settings' premium screen). Mode 0, the torrent list's row, is in src/main/java/unnamed/ComposeContentLambda.java;
 * this branch and its constructor go back into that class when the premium screen comes in.
 */
final class ComposeContentLambdaHeld {
    public final Object invoke(final Object first, final Object second) {
        switch (mode) {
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
    public ComposeContentLambdaHeld(final FludAnalytics analytics, final Bundle bundle, final lf2 callback, final boolean reorderable, final lf2 action, final String modifier) {
        this.mode = 1;
        this.payload = analytics;
        this.extra = bundle;
        this.callback = callback;
        this.reorderable = reorderable;
        this.action = action;
        this.modifier = modifier;
    }
}
