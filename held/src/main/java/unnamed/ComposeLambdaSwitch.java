/*
 * Dispatches on a byte fixed at construction to one of thirty composable bodies, cases 0 to 28
 * plus a default, all reached through the single invoke(Object, Object) method of bg2. Each body
 * casts p1 to yg2 and unboxes p2 as an int, then tests two bits of that int through composer.S. On
 * success the body emits its content; otherwise it calls composer.V. Most bodies draw one icon or
 * one text from drawable and string resources. Cases 4 and 5 instead build seeding limits and
 * seven callbacks, keeping each callback through an N/k0 sentinel check, and pass them to
 * TorrentUiUtils.TorrentDetailsPane. Every branch returns the same tl6.a value.
 */
package unnamed;

import com.welvano.flud.R;
import com.welvano.flud.proto.UserSettings;
import com.welvano.libtorrent.TorrentDetails;
import com.welvano.libtorrent.TorrentHashes;
import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;

/**
 * The selector is the only state and it is final, so two instances built with the same byte behave
 * identically.
 */
public final class ComposeLambdaSwitch implements bg2 {
    /**
     * Values 0 to 28 pick their own case; every other byte value, negatives included, runs the
     * default branch.
     */
    public final byte switchingField;

    public ComposeLambdaSwitch(byte b) {
        this.switchingField = b;
    }

    /**
     * Neither argument is checked before its cast. p1 must be a yg2 and p2 a non-null Integer;
     * otherwise a ClassCastException, or a NullPointerException from unboxing, is thrown before
     * anything is drawn.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Sentinel compared by identity with what composer.N returns in cases 4 and 5. A new
        // callback is created only on a match.
        sz7 empty = zu0.a;
        // Base modifier that the icon cases size with bm5.j, at 24 in most of them and 18 in the
        // default.
        bv3 baseModifier = bv3.a;
        // Returned by every branch, whether content was emitted or skipped.
        tl6 result = tl6.a;
        // Each value of switchingField selects one composable lambda body
        switch (this.switchingField) {
            // Cases 0, 7 to 14 and 21 emit nothing. They only call V when S returns false.
            case 0: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                // S receives the lowest bit of changed and whether its two low bits differ from 2.
                // For changed 2 that is 0 and false, for 3 it is 1 and true, and for 0 it is 0 and
                // true.
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                }
                return result;
            }
            case 1: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // Same call as case 6: the edit drawable, a fixed description, size 24 and the
                    // f member of the value read through composer.j(dp3.a).
                    op2.b(o61.H(R.drawable.ic_edit_24dp, composer), "Edit name icon", bm5.j(baseModifier, 24.0F), ((bp3) composer.j(dp3.a)).a.f, composer, 440, 0);
                } else {
                    composer.V();
                }
                return result;
            }
            case 2: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // Unlike case 1, the description comes from a string resource, and 392 is
                    // passed where case 1 passes 440.
                    op2.b(o61.H(R.drawable.ic_edit_24dp, composer), ja8.z(R.string.edit_seeding_limits, composer), bm5.j(baseModifier, 24.0F), ((bp3) composer.j(dp3.a)).a.f, composer, 392, 0);
                } else {
                    composer.V();
                }
                return result;
            }
            case 3: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // The long run of null, 0L and false arguments ending in 262142 recurs
                    // unchanged in cases 15, 17, 22, 23 and 28, which differ only in the string
                    // resource.
                    h56.b(ja8.z(R.string.edit_torrent_name, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return result;
            }
            case 4: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // Each margin is resolved by qc7.h from an outer dimension plus the internal
                    // dimension read by c31.B, with 0.0F as the last argument. Case 5 repeats both
                    // lines exactly.
                    float horizontalMargin = qc7.h(R.dimen.torrent_status_fragment_horizontal_margin, composer, c31.B(R.dimen.torrent_status_fragment_internal_horizontal_margin, composer), 0.0F);
                    float verticalMargin = qc7.h(R.dimen.torrent_status_fragment_vertical_margin, composer, c31.B(R.dimen.torrent_status_fragment_internal_vertical_margin, composer), 0.0F);
                    // The four values alternate horizontal and vertical margins, so all four come
                    // from just two resolved numbers.
                    rb4 padding = new rb4(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                    // Protobuf messages are immutable, so the limits are made by copying the
                    // default instance into a builder, replacing its nested share ratio limit with
                    // an edited copy, and building again.
                    GeneratedMessageLite seedingLimits = UserSettings.TorrentSettings.SeedingLimits.getDefaultInstance();
                    GeneratedMessageLite.Builder seedingLimitsBuilder = seedingLimits.toBuilder();
                    UserSettings.TorrentSettings.SeedingLimits.Builder limitsBuilder = (UserSettings.TorrentSettings.SeedingLimits.Builder) seedingLimitsBuilder;
                    GeneratedMessageLite shareRatioLimit = limitsBuilder.getShareRatioLimit();
                    GeneratedMessageLite.Builder shareRatioLimitBuilder = shareRatioLimit.toBuilder();
                    UserSettings.TorrentSettings.SeedingLimits.ShareRatioLimit.Builder ratioBuilder = (UserSettings.TorrentSettings.SeedingLimits.ShareRatioLimit.Builder) shareRatioLimitBuilder;
                    // The resulting SeedingLimits has its share ratio limit enabled with ratio
                    // 2.0, and every other field keeps its default value.
                    ratioBuilder.setEnabled(true);
                    ratioBuilder.setRatio(2.0F);
                    GeneratedMessageLite builtRatioLimit = ratioBuilder.build();
                    limitsBuilder.setShareRatioLimit((UserSettings.TorrentSettings.SeedingLimits.ShareRatioLimit) builtRatioLimit);
                    GeneratedMessageLite builtLimits = limitsBuilder.build();
                    UserSettings.TorrentSettings.SeedingLimits limits = (UserSettings.TorrentSettings.SeedingLimits) builtLimits;
                    // Each of the seven blocks asks N for a value. Only when it gets the sentinel
                    // does it build a new ProviderFunction or ActionFunction and hand it to k0;
                    // otherwise the returned object is used as is.
                    Object firstRemembered = composer.N();
                    if (firstRemembered == empty) {
                        firstRemembered = new ProviderFunction((byte) 14);
                        composer.k0(firstRemembered);
                    }
                    // The cast throws ClassCastException if N returns an object that is not an
                    // nf2, and the lf2 casts fail the same way.
                    nf2 firstCallback = (nf2) firstRemembered;
                    Object secondRemembered = composer.N();
                    if (secondRemembered == empty) {
                        secondRemembered = new ActionFunction((byte) 5);
                        composer.k0(secondRemembered);
                    }
                    lf2 secondCallback = (lf2) secondRemembered;
                    Object thirdRemembered = composer.N();
                    if (thirdRemembered == empty) {
                        thirdRemembered = new ProviderFunction((byte) 15);
                        composer.k0(thirdRemembered);
                    }
                    nf2 thirdCallback = (nf2) thirdRemembered;
                    Object fourthRemembered = composer.N();
                    if (fourthRemembered == empty) {
                        fourthRemembered = new ProviderFunction((byte) 7);
                        composer.k0(fourthRemembered);
                    }
                    nf2 fourthCallback = (nf2) fourthRemembered;
                    Object fifthRemembered = composer.N();
                    if (fifthRemembered == empty) {
                        fifthRemembered = new ProviderFunction((byte) 8);
                        composer.k0(fifthRemembered);
                    }
                    nf2 fifthCallback = (nf2) fifthRemembered;
                    Object sixthRemembered = composer.N();
                    if (sixthRemembered == empty) {
                        sixthRemembered = new ProviderFunction((byte) 9);
                        composer.k0(sixthRemembered);
                    }
                    nf2 sixthCallback = (nf2) sixthRemembered;
                    Object seventhRemembered = composer.N();
                    if (seventhRemembered == empty) {
                        seventhRemembered = new ActionFunction((byte) 2);
                        composer.k0(seventhRemembered);
                    }
                    // No TorrentDetails is passed here, unlike case 5. The first five callbacks go
                    // in order, while the sixth and seventh come after null, the limits and false.
                    TorrentUiUtils.TorrentDetailsPane(null, padding, 1073741824L, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback, null, limits, false, sixthCallback, (lf2) seventhRemembered, null, composer, 115043718, 438);
                } else {
                    composer.V();
                }
                return result;
            }
            case 5: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    float horizontalMargin = qc7.h(R.dimen.torrent_status_fragment_horizontal_margin, composer, c31.B(R.dimen.torrent_status_fragment_internal_horizontal_margin, composer), 0.0F);
                    float verticalMargin = qc7.h(R.dimen.torrent_status_fragment_vertical_margin, composer, c31.B(R.dimen.torrent_status_fragment_internal_vertical_margin, composer), 0.0F);
                    // Fixed sample values fill the record. The first clock-based argument is (now
                    // − 1000) / 1000, so a reading of 10,000 ms gives 9, while the two later ones
                    // stay in milliseconds, 9,000 and 9,500 for that reading. Each reads the clock
                    // separately, so they can also drift apart by a few milliseconds.
                    TorrentDetails torrent = new TorrentDetails("archlinux-20240.01.01-x86_64.iso", new TorrentHashes("1447bb03de993e1ee7e430526ff1fbac0daf7b44", "caf082571e27474be9de513a5729464a299292fefba4bb5ebf8e9fbac6c921b5"), "/storage/emulated/0/Download", 872415232L, 1, "Downloaded from https://archlinux.org", (System.currentTimeMillis() - 1000L) / 1000L, "mktorrent 1.1", false, true, 1024, 2048, 209715200L, System.currentTimeMillis() - 1000L, System.currentTimeMillis() - 500L, false);
                    // Only the fourth value differs from case 4: 100 is added to the vertical
                    // margin, so a margin of 16 gives 116 there.
                    rb4 padding = new rb4(horizontalMargin, verticalMargin, horizontalMargin, 100.0F + verticalMargin + 0.0F);
                    // Same share ratio limit construction as case 4, enabled with ratio 2.0.
                    GeneratedMessageLite instance = UserSettings.TorrentSettings.SeedingLimits.getDefaultInstance();
                    GeneratedMessageLite.Builder builder = instance.toBuilder();
                    UserSettings.TorrentSettings.SeedingLimits.Builder limitsBuilder = (UserSettings.TorrentSettings.SeedingLimits.Builder) builder;
                    GeneratedMessageLite shareRatioLimit = limitsBuilder.getShareRatioLimit();
                    GeneratedMessageLite.Builder shareRatioLimitBuilder = shareRatioLimit.toBuilder();
                    UserSettings.TorrentSettings.SeedingLimits.ShareRatioLimit.Builder ratioBuilder = (UserSettings.TorrentSettings.SeedingLimits.ShareRatioLimit.Builder) shareRatioLimitBuilder;
                    ratioBuilder.setEnabled(true);
                    ratioBuilder.setRatio(2.0F);
                    GeneratedMessageLite builtRatioLimit = ratioBuilder.build();
                    limitsBuilder.setShareRatioLimit((UserSettings.TorrentSettings.SeedingLimits.ShareRatioLimit) builtRatioLimit);
                    GeneratedMessageLite builtLimits = limitsBuilder.build();
                    UserSettings.TorrentSettings.SeedingLimits limits = (UserSettings.TorrentSettings.SeedingLimits) builtLimits;
                    // Same sentinel pattern as case 4, but with ProviderFunction selectors 6 and
                    // 10 to 13 and ActionFunction selectors 3 and 4.
                    Object firstRemembered = composer.N();
                    if (firstRemembered == empty) {
                        firstRemembered = new ProviderFunction((byte) 6);
                        composer.k0(firstRemembered);
                    }
                    nf2 firstCallback = (nf2) firstRemembered;
                    Object secondRemembered = composer.N();
                    if (secondRemembered == empty) {
                        secondRemembered = new ActionFunction((byte) 3);
                        composer.k0(secondRemembered);
                    }
                    lf2 secondCallback = (lf2) secondRemembered;
                    Object thirdRemembered = composer.N();
                    if (thirdRemembered == empty) {
                        thirdRemembered = new ProviderFunction((byte) 10);
                        composer.k0(thirdRemembered);
                    }
                    nf2 thirdCallback = (nf2) thirdRemembered;
                    Object fourthRemembered = composer.N();
                    if (fourthRemembered == empty) {
                        fourthRemembered = new ProviderFunction((byte) 11);
                        composer.k0(fourthRemembered);
                    }
                    nf2 fourthCallback = (nf2) fourthRemembered;
                    Object fifthRemembered = composer.N();
                    if (fifthRemembered == empty) {
                        fifthRemembered = new ProviderFunction((byte) 12);
                        composer.k0(fifthRemembered);
                    }
                    nf2 fifthCallback = (nf2) fifthRemembered;
                    Object sixthRemembered = composer.N();
                    if (sixthRemembered == empty) {
                        sixthRemembered = new ProviderFunction((byte) 13);
                        composer.k0(sixthRemembered);
                    }
                    nf2 sixthCallback = (nf2) sixthRemembered;
                    Object seventhRemembered = composer.N();
                    if (seventhRemembered == empty) {
                        seventhRemembered = new ActionFunction((byte) 4);
                        composer.k0(seventhRemembered);
                    }
                    // Passes the sample torrent instead of null and ORs TorrentDetails.$stable
                    // into a constant for the flag argument. The other arguments match case 4.
                    TorrentUiUtils.TorrentDetailsPane(torrent, padding, 1073741824L, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback, null, limits, false, sixthCallback, (lf2) seventhRemembered, null, composer, TorrentDetails.$stable | 0x6db6d80, 438);
                } else {
                    composer.V();
                }
                return result;
            }
            case 6: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // Identical to case 1.
                    op2.b(o61.H(R.drawable.ic_edit_24dp, composer), "Edit name icon", bm5.j(baseModifier, 24.0F), ((bp3) composer.j(dp3.a)).a.f, composer, 440, 0);
                } else {
                    composer.V();
                }
                return result;
            }
            case 7: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                }
                return result;
            }
            case 8: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                }
                return result;
            }
            case 9: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                }
                return result;
            }
            case 10: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                }
                return result;
            }
            case 11: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                }
                return result;
            }
            case 12: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                }
                return result;
            }
            case 13: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                }
                return result;
            }
            case 14: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                }
                return result;
            }
            case 15: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    h56.b(ja8.z(R.string.edit_trackers, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return result;
            }
            case 16: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // ep3.J is a static field, so the vector built below is shared by every
                    // instance and every call. Only a call that finds it null builds it.
                    lq2 deleteIcon = ep3.J;
                    // Build the "Outlined.Delete" vector once and cache it
                    if (deleteIcon == null) {
                        kq2 iconBuilder = new kq2("Outlined.Delete", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        jp5 fill = new jp5(-72057594037927936L);
                        al2 path = new al2((byte) 1);
                        path.n(16.0F, 9.0F);
                        path.t(10.0F);
                        path.j(8.0F);
                        path.s(9.0F);
                        path.k(8.0F);
                        // This node is built directly and appended to path.a, the same list later
                        // handed to kq2.a, rather than added through one of al2's methods.
                        xe4 node = new xe4(-1.5F, -6.0F);
                        ArrayList nodes = path.a;
                        nodes.add(node);
                        path.k(-5.0F);
                        path.m(-1.0F, 1.0F);
                        path.j(5.0F);
                        path.t(2.0F);
                        path.k(14.0F);
                        path.s(4.0F);
                        path.k(-3.5F);
                        path.m(-1.0F, -1.0F);
                        // Two subpaths are recorded, each closed by path.e(); the second starts at
                        // 18, 7.
                        path.e();
                        path.n(18.0F, 7.0F);
                        path.j(6.0F);
                        path.t(12.0F);
                        path.g(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.k(8.0F);
                        path.g(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.s(7.0F);
                        path.e();
                        // kq2.a receives the whole node list and the fill before b() produces the
                        // lq2 that is stored in ep3.J.
                        kq2.a(iconBuilder, nodes, fill);
                        deleteIcon = iconBuilder.b();
                        ep3.J = deleteIcon;
                    }
                    // Uses the a member of the value read through composer.j(dp3.a), whereas cases
                    // 1, 2 and 6 use its f member.
                    long tint = ((bp3) composer.j(dp3.a)).a.a;
                    op2.a(deleteIcon, "Clear icon", bm5.j(baseModifier, 24.0F), tint, composer, 432, 0);
                } else {
                    composer.V();
                }
                return result;
            }
            case 17: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    h56.b(ja8.z(R.string.feed_manager, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return result;
            }
            case 18: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // Cases 18, 19 and 24 are identical: the ep3.q() icon with a fixed
                    // description, no modifier and 0L in the tint position.
                    op2.a(ep3.q(), "Navigate back", null, 0L, composer, 48, 12);
                } else {
                    composer.V();
                }
                return result;
            }
            case 19: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    op2.a(ep3.q(), "Navigate back", null, 0L, composer, 48, 12);
                } else {
                    composer.V();
                }
                return result;
            }
            case 20: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // The icon comes from o46.g with the refresh drawable and 6. The description
                    // is a string resource, and the a member from composer.j(dp3.a) fills the tint
                    // position.
                    op2.a(o46.g(R.drawable.ic_refresh_24dp, 6, composer), ja8.z(R.string.refresh, composer), null, ((bp3) composer.j(dp3.a)).a.a, composer, 0, 4);
                } else {
                    composer.V();
                }
                return result;
            }
            case 21: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                }
                return result;
            }
            case 22: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    h56.b(ja8.z(R.string.remove_this_feed_sure, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return result;
            }
            case 23: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    h56.b(ja8.z(R.string.feeds, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return result;
            }
            case 24: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    op2.a(ep3.q(), "Navigate back", null, 0L, composer, 48, 12);
                } else {
                    composer.V();
                }
                return result;
            }
            case 25: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // xq1.l and a77.a are combined by p25.a into the measure policy handed to the
                    // node below.
                    ra0 verticalAlignment = xq1.l;
                    bv3 companion = bv3.a;
                    ev3 rowModifier = fb7.N(fb7.L(companion, 0.0F, 8.0F, 1), 6.0F, 0.0F, 0.0F, 0.0F, 14);
                    q25 measurePolicy = p25.a(a77.a, verticalAlignment, composer, 48);
                    // Long.hashCode folds composer.U to an int as (int)(U ^ (U >>> 32)); for U = 5
                    // that is 5.
                    int compoundKeyHash = Long.hashCode(composer.U);
                    rf4 localMap = composer.l();
                    ev3 materializedModifier = mt7.J(composer, rowModifier);
                    // Start the row node: create it while inserting, reuse it otherwise
                    composer.e0();
                    if (composer.T) {
                        composer.k(r63.S);
                    } else {
                        composer.n0();
                    }
                    // These writes follow e0 and the T branch in a fixed order: measure policy,
                    // local map and key hash, then b06.g, then the modifier.
                    b06.h(xq1.w, composer, measurePolicy);
                    b06.h(xq1.v, composer, localMap);
                    Integer boxedHash = compoundKeyHash;
                    b06.h(xq1.x, composer, boxedHash);
                    b06.g(composer);
                    b06.h(xq1.u, composer, materializedModifier);
                    // sr3.h receives the a member from composer.j(m66.f), an empty description,
                    // and a modifier sized 40 by 40 with 16 in its third spacing slot.
                    sr3.h(((in1) composer.j(m66.f)).a, "", bm5.e(bm5.n(fb7.N(companion, 0.0F, 0.0F, 16.0F, 0.0F, 11), 40.0F), 40.0F), null, null, 0.0F, composer, 440);
                    op2.a(o46.g(R.drawable.ic_arrow_back_24px, 6, composer), ja8.z(R.string.parent_folder, composer), null, ((bp3) composer.j(dp3.a)).a.q, composer, 0, 4);
                    // Runs only after both child calls, so both are emitted between e0 and this
                    // q(true).
                    composer.q(true);
                } else {
                    composer.V();
                }
                return result;
            }
            case 26: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // Case 26 and the default both show pt7.u() described as a search icon. Here
                    // the size is 24 and the flag 432; in the default they are 18 and 48.
                    op2.a(pt7.u(), "Search icon", bm5.j(baseModifier, 24.0F), 0L, composer, 432, 8);
                } else {
                    composer.V();
                }
                return result;
            }
            case 27: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // The clear icon comes from a drawable at size 24, with 0L where case 1 passes
                    // the f member.
                    op2.b(o61.H(R.drawable.cancel_24dp, composer), "Clear icon", bm5.j(baseModifier, 24.0F), 0L, composer, 440, 8);
                } else {
                    composer.V();
                }
                return result;
            }
            case 28: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    h56.b(ja8.z(R.string.search, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return result;
            }
            default: {
                yg2 composer = (yg2) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    lq2 searchIcon = pt7.u();
                    rb4 defaultPadding = a42.a;
                    // Size 18 instead of 24; otherwise the same icon as case 26.
                    op2.a(searchIcon, "Search icon", bm5.j(baseModifier, 18.0F), 0L, composer, 48, 8);
                } else {
                    composer.V();
                }
                return result;
            }
        }
    }
}
