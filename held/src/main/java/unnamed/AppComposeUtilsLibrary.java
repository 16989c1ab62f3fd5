/*
 * Groups UI functions that all drive a composer object the same way, plus standalone helpers for
 * sparse lookups, data store setup, provider maps, semantics walks, layout math and caches. Each
 * UI function passes a fixed key to composer.c0 and packs per-argument check results into a dirty
 * int, one 3-bit slot per parameter starting at bit 1. composer.S then decides between running the
 * body and calling composer.V, and when composer.s() gives a scope, the raw arguments and changed
 * are stored in scope.d. Values that must outlive one call are read back with composer.N and
 * rebuilt and handed to composer.k0 when that returns the zu0.a marker or an input check fired.
 * NavDisplay turns a back stack into entries, NavDisplayEntries builds a q75 scene state from
 * them, and SceneContent animates between its scenes, each forwarding its flags with slots shifted
 * to the callee's parameter positions.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import com.welvano.flud.R;
import com.welvano.flud.storage.ScopedStorageFactory;
import com.welvano.flud.storage.StorageInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The Compose UI, navigation3, DataStore and coroutine internals R8 had merged into AppComposeUtils,
 * split from the app's helpers (which are in the build as AppComposeUtils). Nothing in the app calls
 * these; they stay here, obfuscated, as they were.
 */
public abstract class AppComposeUtilsLibrary {

    /**
     * Built once when the class loads and shared by every caller; vt0 and du0 each appear twice,
     * told apart only by their byte argument, and all five holders pass false as their second
     * argument.
     */
    public static final ot0 BACKGROUND_CONTENT = new ot0(127740468, false, new vt0((byte) 0));
    public static final ot0 MAIN_CONTENT = new ot0(611184563, false, new qt0((byte) 16));
    public static final ot0 SECONDARY_BACKGROUND_CONTENT = new ot0(-373267912, false, new vt0((byte) 1));
    public static final ot0 OVERLAY_CONTENT = new ot0(-1450400553, false, new du0((byte) 0));
    public static final ot0 SECONDARY_OVERLAY_CONTENT = new ot0(-1716312312, false, new du0((byte) 1));

    /**
     * This and the two fields after it are single instances built at class load with a fixed byte
     * argument, so every reader shares one object each.
     */
    public static final wb1 DEFAULT_CALLBACK = new wb1((byte) 18);

    public static final w17 DEFAULT_MAPPER = new w17((byte) 2);
    public static final ah7 DEFAULT_ACTION = new ah7((byte) 4);

    /**
     * Makes one attempt through trySend_JP2dKIU and goes on to a second attempt only when that
     * result is a gl0; any other result, whatever its type, ends the method at once.
     */
    public static final void trySendOrLaunch(je5 channel, Object value) {
        Object result = channel.trySend_JP2dKIU(value);

        if (!(result instanceof gl0)) {
            return;
        }
        // trySend failed, fall back to a blocking send
        p0 sendBlock = new p0(channel, value, null, (byte) 8);
        // The p0 block is built from the same channel and value, so the second attempt carries
        // exactly what the first one tried; the cast to hl0 throws ClassCastException if x91.M
        // returns any other type.
        Object resultValue = ((hl0) x91.M(nt1.a, sendBlock)).a;
    }

    /**
     * Shows content behind enter and exit transitions driven by visible; onClick, onDismiss,
     * paddingValues and the service read from fw0.i reach that content only through the zq object
     * given to a77.S.
     */
    public static final void FadingContentHost(boolean visible, lf2 onClick, lf2 onDismiss, rb4 paddingValues,
            ev3 modifier, yg2 composer, int changed) {
        composer.c0(1640863515);
        // Each checked argument takes the upper value of its slot when its check returns true and
        // the lower one otherwise: visible 4/2, onClick 32/16, paddingValues 2048/1024, modifier
        // 16384/8192; onDismiss's slot (256/128) holds only what changed already carries.
        int dirty = changed | (composer.g(visible) ? 4 : 2) | (composer.h(onClick) ? 32 : 16)
                | (composer.f(paddingValues) ? 2048 : 1024) | (composer.f(modifier) ? 16384 : 8192);
        // 0x2493 picks bit 0 plus the low bit of each slot, and 9362 equals 0x2492, so the second
        // argument is false only when bit 0 is clear and every slot shows its lower value; e.g.
        // changed = 128 with all checks false gives 2 | 16 | 128 | 1024 | 8192 = 9362.
        if (composer.S(dirty & 1, (dirty & 0x2493) != 9362)) {
            nk2 localService = (nk2) composer.j(fw0.i);
            // The stored value is replaced only when it is the zu0.a marker, so the first run
            // creates one t3 object and every later run reuses it as the enter offset.
            Object remembered = composer.N();
            sz7 empty = zu0.a;
            if (remembered == empty) {
                remembered = new t3((byte) 18);
                composer.k0(remembered);
            }
            nf2 enterOffset = (nf2) remembered;
            fm1 easing = pu1.a;
            kr5 enterSpring = pt7.Q(0.0F, 400.0F, new wv2(4294967297L), 1);
            mu1 enterSlide = new mu1(enterOffset, (byte) 2);
            vu1 enterTransition = new vu1(new ju1(null, new fm5(enterSlide, enterSpring), null, null, null, null, 125));
            Object remembered1 = composer.N();
            // The exit offset is a second, separate t3 object, also created only on the first run,
            // so enter and exit never share an offset object.
            if (remembered1 == empty) {
                remembered1 = new t3((byte) 18);
                composer.k0(remembered1);
            }
            nf2 exitOffset = (nf2) remembered1;
            // exitSpring is built with the same arguments as enterSpring; unlike the two offsets,
            // both springs are new objects on every run of the body.
            kr5 exitSpring = pt7.Q(0.0F, 400.0F, new wv2(4294967297L), 1);
            mu1 exitSlide = new mu1(exitOffset, (byte) 3);
            // The last argument keeps visible's slot in place (dirty & 0xe) and moves modifier's
            // slot from bits 13-15 down to bits 4-6 (dirty >> 9 & 0x70), matching visible and
            // modifier as the first two arguments of rj6.c; 0x30d80 adds fixed bits.
            rj6.c(visible, modifier, enterTransition,
                    new cx1(new ju1(null, new fm5(exitSlide, exitSpring), null, null, null, null, 125)), null,
                    a77.S(-1541383693, new zq(paddingValues, onClick, localService, onDismiss, (byte) 0), composer),
                    composer, dirty & 0xe | 0x30d80 | dirty >> 9 & 0x70);
        } else {
            // When composer.S returns false, no transitions or content are built on this call;
            // only composer.V runs.
            composer.V();
        }
        // composer.s() may return null and ar is stored only when it does not; ar gets the
        // caller's raw changed, so the computed dirty bits are not carried into it.
        wt4 scope = composer.s();
        if (scope != null) {
            scope.d = new ar(visible, onClick, onDismiss, paddingValues, modifier, changed);
        }
    }

    /**
     * Passes categories, the selection, the two actions and enabled to the n22 content through
     * z61.f, together with a six-entry icon map, the Context read from tl.b and a stored pa2
     * holder.
     */
    public static final void FileCategoryChips(Map categories, bg2 onCategorySelected, String selectedKey,
            boolean enabled, nf2 onPrimaryAction, nf2 onSecondaryAction, ev3 modifier, yg2 composer, int changed) {
        composer.c0(-1902401746);
        // Slots are categories 4/2, onCategorySelected 32/16, selectedKey 256/128, enabled
        // 2048/1024, onPrimaryAction 16384/8192 and onSecondaryAction 131072/65536; modifier's
        // slot at bits 19-21 holds only what changed carries.
        int dirty = changed | (composer.f(categories) ? 4 : 2) | (composer.h(onCategorySelected) ? 32 : 16)
                | (composer.f(selectedKey) ? 256 : 128) | (composer.g(enabled) ? 2048 : 1024)
                | (composer.h(onPrimaryAction) ? 16384 : 8192) | (composer.h(onSecondaryAction) ? 131072 : 65536);
        // 0x92493 picks bit 0 and the low bit of seven slots, and 599186 is 0x92492, so the body
        // is skipped only when every slot shows its lower value and bit 19 comes in through
        // changed: 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 = 599186.
        if (composer.S(dirty & 1, (0x92493 & dirty) != 599186)) {
            // The icon pairs are rebuilt on every run that reaches the body rather than stored,
            // and each of the six FileCategory values listed gets exactly one drawable.
            uc4[] icons = new uc4[6];
            icons[0] = new uc4(FileCategory.AUDIO, (Integer) R.drawable.ic_music_note_24dp);
            icons[1] = new uc4(FileCategory.EBOOK, (Integer) R.drawable.ic_book_5_24dp);
            icons[2] = new uc4(FileCategory.VIDEO, (Integer) R.drawable.ic_movie_24dp);
            icons[3] = new uc4(FileCategory.IMAGE, (Integer) R.drawable.ic_image_24dp);
            icons[4] = new uc4(FileCategory.APP, (Integer) R.drawable.ic_apk_document_24dp);
            icons[5] = new uc4(FileCategory.DOCUMENT, (Integer) R.drawable.ic_draft_24dp);
            Map categoryIcons = tn3.T(icons);
            Context context = (Context) composer.j(tl.b);
            // The pa2 holder is created only on the first run, and the same instance goes to n22
            // on every later run.
            Object remembered = composer.N();
            if (remembered == zu0.a) {
                remembered = new pa2();
                composer.k0(remembered);
            }
            pa2 holder = (pa2) remembered;
            vg alignment = new vg((byte) 14);
            z61.f(modifier, new ey(7.0F, true, alignment), null, null, 0, 0,
                    a77.S(-962071021, new n22(selectedKey, onPrimaryAction, categories, holder, context,
                            onSecondaryAction, enabled, onCategorySelected, categoryIcons), composer),
                    composer, 1572918, 60);
        } else {
            composer.V();
        }
        wt4 scope = composer.s();
        if (scope != null) {
            scope.d = new o22(categories, onCategorySelected, selectedKey, enabled, onPrimaryAction,
                    onSecondaryAction, modifier, changed);
        }
    }

    /**
     * Builds a list through rl.c whose state comes from pt7.M keyed on uiState.f and sortOrder,
     * and whose content is an l22 object holding text, uiState, every callback and that list
     * state.
     */
    public static final void ItemListContent(String text, s22 uiState, nf2 onClick, nf2 onLongClick, bb0 sortOrder,
            bg2 onAction, nf2 onSelect, bg2 onCheck, bg2 onMenu, lf2 onFirstAction, lf2 onSecondAction,
            lf2 onThirdAction, rb4 contentPadding, ev3 modifier, yg2 composer, int changed) {
        composer.c0(-428670658);
        // Slots are text 4/2, uiState 32/16, onClick 256/128, onLongClick 2048/1024 and sortOrder
        // 16384/8192; onAction is checked only when changed leaves its 0x30000 bits at zero,
        // otherwise the caller's bits stand.
        int dirty = changed | (composer.f(text) ? 4 : 2) | (composer.f(uiState) ? 32 : 16)
                | (composer.h(onClick) ? 256 : 128) | (composer.h(onLongClick) ? 2048 : 1024)
                | (composer.f(sortOrder) ? 16384 : 8192);
        if ((changed & 0x30000) == 0) {
            dirty |= composer.h(onAction) ? 131072 : 65536;
        }
        // onSelect follows the same rule under 0x180000, while onCheck always takes bits 22-24
        // (8388608/4194304) whatever changed holds.
        int dirty1 = ((changed & 0x180000) == 0 ? dirty | (composer.h(onSelect) ? 1048576 : 524288) : dirty)
                | (composer.h(onCheck) ? 8388608 : 4194304);
        // The second mask covers onSecondAction 4/2, onThirdAction 32/16 and contentPadding
        // 256/128, always sets 0xc00 in its fourth slot, and never sets bit 0.
        int dirty2 = (composer.h(onSecondAction) ? 4 : 2) | (composer.h(onThirdAction) ? 32 : 16)
                | (composer.f(contentPadding) ? 256 : 128) | 0xc00;
        ev3 usedModifier;
        // The body is skipped only when both masks show lower values throughout; dirty2 & 0x493 is
        // 1170 exactly when its three checks are false, as 2 + 16 + 128 plus 1024 from the fixed
        // 0xc00.
        if (composer.S(dirty1 & 1, (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x493) != 1170)) {
            Object[] keys = {uiState.f, sortOrder};
            fo2 saver = s93.v;
            // True only when composer.f(sortOrder) returned true and put 16384 in that slot; the
            // r01 initializer is then replaced even though a stored one exists, so a new sort
            // order gives pt7.M a fresh initializer.
            boolean sortChanged = (dirty1 & 0xe000) == 16384;
            Object remembered = composer.N();
            sz7 empty = zu0.a;
            if (sortChanged || remembered == empty) {
                remembered = new r01(sortOrder, (byte) 5);
                composer.k0(remembered);
            }
            s93 listState = (s93) pt7.M(keys, saver, (lf2) remembered, composer, 0);
            bv3 defaultModifier = bv3.a;
            ev3 listModifier = v85.b(defaultModifier, listState);
            // Each term tests one slot for its upper value, e.g. (dirty1 & 0xe) == 4 for text and
            // (dirty2 & 0x70) == 32 for onThirdAction; the non-short-circuit | makes
            // composer.f(listState) run on every pass even when an earlier term is already true.
            boolean contentChanged = (dirty1 & 0x70) == 32 | (0x1c00000 & dirty1) == 8388608 | (dirty1 & 0xe) == 4
                    | (dirty1 & 0x380) == 256 | (dirty1 & 0x1c00) == 2048 | (dirty2 & 0xe) == 4
                    | (dirty2 & 0x70) == 32 | (dirty1 & 0x70000) == 131072 | composer.f(listState)
                    | (dirty1 & 0x380000) == 1048576;
            Object content = composer.N();
            if (contentChanged || content == empty) {
                content = new l22(uiState, onCheck, text, onClick, onLongClick, onSecondAction, onThirdAction,
                        onFirstAction, onAction, listState, onSelect, onMenu);
                composer.k0(content);
            }
            // dirty2 & 0x380 passes contentPadding's slot through at bits 7-9, the same position
            // contentPadding takes as the third argument of rl.c.
            rl.c(listModifier, listState, contentPadding, null, null, null, false, null, null, (nf2) content,
                    composer, dirty2 & 0x380, 0, 1016);
            // On the run path the restart object records bv3.a, the base listModifier was built
            // from; the caller's modifier is recorded only on the skip path.
            usedModifier = defaultModifier;
        } else {
            composer.V();
            usedModifier = modifier;
        }
        wt4 scope = composer.s();
        if (scope != null) {
            scope.d = new m22(text, uiState, onClick, onLongClick, sortOrder, onAction, onSelect, onCheck, onMenu,
                    onFirstAction, onSecondAction, onThirdAction, contentPadding, usedModifier, changed);
        }
    }

    /**
     * Animates between the scenes of sceneState: it compares entry keys between changes to tell a
     * pop, keeps a z value per scene key, picks a transform from the navigation state and the
     * three specs, and hands the transition and stored maps to i45.b.
     */
    public static final void SceneContent(q75 sceneState, n24 navigationState, ev3 modifier, sa0 alignment,
            nf2 transitionSpec, nf2 popTransitionSpec, bg2 predictivePopTransitionSpec, yg2 composer, int changed) {
        composer.c0(-303833701);
        int dirty;
        // Each slot here is checked only when changed leaves it at zero, so flags forwarded by
        // NavDisplayEntries win over fresh checks; slot 13-15 checks null, as no parameter sits in
        // that position.
        if ((changed & 6) == 0) {
            dirty = (composer.f(sceneState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(navigationState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(alignment) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(null) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.h(transitionSpec) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.h(popTransitionSpec) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.h(predictivePopTransitionSpec) ? 8388608 : 4194304;
        }
        // 0x492493 against 4793490 (0x492492) skips the body only when all eight slots show their
        // lower values and bit 0 is clear.
        if (composer.S(dirty & 1, (0x492493 & dirty) != 4793490)) {
            composer.X();
            if ((changed & 1) != 0 && !composer.y()) {
                composer.V();
            }
            composer.r();
            m75 currentScene = sceneState.c;
            ArrayList entries = sceneState.a;
            Object remembered = composer.N();
            sz7 empty = zu0.a;
            // The ec5 is created from the scene current on the first run and never replaced here;
            // later scene changes reach it only through the v14 and am1 effects below, which
            // receive transitionState.
            if (remembered == empty) {
                remembered = new ec5(currentScene);
                composer.k0(remembered);
            }
            ec5 transitionState = (ec5) remembered;
            eg6 transition = rj6.Z(transitionState, "scene", composer, 56);
            // previousScene may be null, and predictiveBack needs both a p24 state and a non-null
            // previousScene.
            m75 previousScene = (m75) mp0.D0(sceneState.d);
            q24 navState = (q24) navigationState.a.getValue();
            boolean inProgress = navState instanceof p24;
            boolean predictiveBack = inProgress && previousScene != null;
            boolean idle = navState instanceof o24;
            float progress;
            // A navState that is neither o24 nor p24 ends the call through k07.m() before the
            // scope code at the end; idle gives progress 0 and swipeEdge 2, while p24 supplies
            // both from its a field.
            if (idle) {
                progress = 0.0F;
            } else {
                if (!inProgress) {
                    k07.m();
                    return;
                }
                progress = ((p24) navState).a.b;
            }
            int swipeEdge;
            if (idle) {
                swipeEdge = 2;
            } else {
                if (!inProgress) {
                    k07.m();
                    return;
                }
                swipeEdge = ((p24) navState).a.a;
            }
            Object rememberedKeys = composer.N();
            // The first key list is the b field of each a24 entry in entry order, kept in a holder
            // that the block below reads and then overwrites.
            if (rememberedKeys == empty) {
                ArrayList initialKeys = new ArrayList<>(np0.e0(entries, 10));
                int size = entries.size();
                int index = 0;
                while (index < size) {
                    Object entry = entries.get(index);
                    index++;
                    initialKeys.add(((a24) entry).b);
                }
                rememberedKeys = ro3.s(initialKeys);
                composer.k0(rememberedKeys);
            }
            zz3 previousKeys = (zz3) rememberedKeys;
            boolean entriesChanged = composer.f(entries);
            Object rememberedPop = composer.N();
            // Recomputed when composer.f(entries) fires: the new key list is compared with the
            // stored one and then stored, so each comparison is against the keys from the previous
            // change, not from the first run.
            if (entriesChanged || rememberedPop == empty) {
                List oldKeys = (List) previousKeys.getValue();
                ArrayList newKeys = new ArrayList<>(np0.e0(entries, 10));
                int size = entries.size();
                int index = 0;
                while (index < size) {
                    Object entry = entries.get(index);
                    index++;
                    newKeys.add(((a24) entry).b);
                }
                // A pop keeps the same root and a strict prefix of the previous keys
                boolean popped;
                prefixCheck: {
                    // popped ends true only when sx2.g accepts the v0 values of both lists, the
                    // new list is not longer, sx2.g accepts the pair at every index of the new
                    // list, and the sizes differ; e.g. old [A, B, C] and new [A, B] give true, new
                    // [A, C] stops at index 1 with false, and an equal-length list gives false.
                    if (sx2.g(mp0.v0(oldKeys), mp0.v0(newKeys)) && newKeys.size() <= oldKeys.size()) {
                        Iterator iterator = sr3.B(newKeys).iterator();
                        while (true) {
                            yv2 indices = (yv2) iterator;
                            Object mismatch;
                            if (indices.c) {
                                mismatch = indices.next();
                                int keyIndex = ((Number) mismatch).intValue();
                                if (sx2.g(newKeys.get(keyIndex), oldKeys.get(keyIndex))) {
                                    continue;
                                }
                            } else {
                                mismatch = null;
                            }
                            if ((Integer) mismatch == null && newKeys.size() != oldKeys.size()) {
                                popped = true;
                                break prefixCheck;
                            }
                            break;
                        }
                    }
                    popped = false;
                }
                previousKeys.setValue(newKeys);
                rememberedPop = popped;
                composer.k0(rememberedPop);
            }
            // isPop stays as stored until entries fire the check again, so it describes the last
            // change of entries.
            boolean isPop = (Boolean) rememberedPop;
            Object rememberedScenes = composer.N();
            if (rememberedScenes == empty) {
                rememberedScenes = new zo5();
                composer.k0(rememberedScenes);
            }
            zo5 scenes = (zo5) rememberedScenes;
            Object rememberedZIndices = composer.N();
            if (rememberedZIndices == empty) {
                int defaultCapacity = u54.a;
                rememberedZIndices = new zy3(6);
                composer.k0(rememberedZIndices);
            }
            // zIndices holds a float per sr scene key and scenes holds each target scene under the
            // same key; both are created once and kept across runs.
            zy3 zIndices = (zy3) rememberedZIndices;
            ru0 currentState = transition.a;
            qd4 targetState = transition.c;
            m75 current = (m75) currentState.g();
            sr currentKey = new sr(current);
            m75 target = (m75) targetState.getValue();
            sr targetKey = new sr(target);
            int currentIndex = zIndices.b(currentKey);
            float currentZ;
            // A current scene without an entry is given z 0, so the very first scene starts at
            // zero and later values count up or down from it.
            if (currentIndex >= 0) {
                currentZ = zIndices.c[currentIndex];
            } else {
                zIndices.e(currentKey, 0.0F);
                currentZ = 0.0F;
            }
            float targetZ;
            // A target with a known z keeps it; otherwise it gets one past the highest or lowest z
            // among the keys of scenes.c, or currentZ plus or minus 1 when there are none. E.g.
            // stored values 0, 1 and 2 give 3 going forward and -1 on a pop or predictive back.
            if (zIndices.b(targetKey) >= 0) {
                targetZ = zIndices.c(targetKey);
            } else if (!isPop && !predictiveBack) {
                // New scenes go above every known scene
                Iterator iterator = scenes.c.iterator();
                f2 keys = (f2) iterator;
                Float highest;
                if (!keys.hasNext()) {
                    highest = null;
                } else {
                    at5 keyIterator = (at5) iterator;
                    float max = zIndices.c((sr) keyIterator.next());
                    while (keys.hasNext()) {
                        max = Math.max(max, zIndices.c((sr) keyIterator.next()));
                    }
                    highest = max;
                }
                targetZ = (highest != null ? highest.floatValue() : currentZ) + 1.0F;
            } else {
                // Scenes revealed by a pop go below every known scene
                Iterator iterator = scenes.c.iterator();
                f2 keys = (f2) iterator;
                Float lowest;
                if (!keys.hasNext()) {
                    lowest = null;
                } else {
                    at5 keyIterator = (at5) iterator;
                    float min = zIndices.c((sr) keyIterator.next());
                    while (keys.hasNext()) {
                        min = Math.min(min, zIndices.c((sr) keyIterator.next()));
                    }
                    lowest = min;
                }
                targetZ = (lowest != null ? lowest.floatValue() : currentZ) - 1.0F;
            }
            // The target scene and its z are stored before anything below reads them, so the sort
            // and the key map already include the target.
            scenes.put(targetKey, targetState.getValue());
            no5 sceneEntries = scenes.b;
            zIndices.e(targetKey, targetZ);
            ArrayList overlayScenes = sceneState.b;
            Object rememberedOverlays = composer.N();
            if (rememberedOverlays == empty) {
                rememberedOverlays = new xo5();
                composer.k0(rememberedOverlays);
            }
            xo5 overlayStack = (xo5) rememberedOverlays;
            // q8 is rebuilt when composer.h(overlayScenes) fires and goes to oo6.K with
            // overlayScenes as its key, carrying the stored overlayStack.
            boolean overlaysChanged = composer.h(overlayScenes);
            Object overlayEffect = composer.N();
            if (overlaysChanged || overlayEffect == empty) {
                overlayEffect = new q8(overlayScenes, overlayStack, null, (byte) 25);
                composer.k0(overlayEffect);
            }
            oo6.K((bg2) overlayEffect, composer, overlayScenes);
            List sceneList = mp0.Q0(sceneEntries);
            overlayStack.getClass();
            f3 overlayItems = mt7.D(overlayStack).c;
            // zIndices enters the check as its toString() text, so the check sees its contents
            // rather than the one stored instance whose values are set in place.
            String zIndexSnapshot = zIndices.toString();
            m75 targetValue = (m75) targetState.getValue();
            boolean keysChanged = composer.f(sceneList) | composer.f(overlayItems) | composer.f(zIndexSnapshot)
                    | composer.f(targetValue);
            Object rememberedEntryKeys = composer.N();
            if (keysChanged || rememberedEntryKeys == empty) {
                mm3 entryKeysBuilder = new mm3();
                ArrayList distinctScenes = new ArrayList<>();
                // Scene entries are sorted by the xy1 comparator built on zIndices, their values
                // collected, and repeats dropped while keeping the first occurrence, so a scene
                // stored under two keys appears once.
                Iterable sortedEntries = (Iterable) mp0.K0(sceneEntries, new xy1(zIndices, (byte) 1));
                ArrayList sortedScenes = new ArrayList<>(np0.e0(sortedEntries, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedEntries) {
                    sortedScenes.add((m75) entry.getValue());
                }
                int size = sortedScenes.size();
                int index = 0;
                while (index < size) {
                    Object item = sortedScenes.get(index);
                    index++;
                    m75 scene = (m75) item;
                    if (!distinctScenes.contains(scene)) {
                        distinctScenes.add(scene);
                    }
                }
                // orderedScenes comes from mp0.G0 of the distinct scenes and overlayStack, and
                // goes through mp0.I0 only when sx2.g does not match the target against v0 of the
                // distinct list.
                boolean targetFirst = sx2.g(targetState.getValue(), mp0.v0(distinctScenes));
                List orderedScenes = mp0.G0(distinctScenes, overlayStack);
                if (!targetFirst) {
                    orderedScenes = mp0.I0(orderedScenes);
                }
                Set seenKeys = new LinkedHashSet<>();
                int sceneCount = ((Collection) orderedScenes).size();
                // Each scene is stored with mp0.T0 applied to seenKeys as it stands before that
                // scene's own keys are added; e.g. S1 with [a, b] then S2 with [b, c] are paired
                // with {} and {a, b}, and the LinkedHashSet keeps b only once.
                for (int sceneIndex = 0; sceneIndex < sceneCount; sceneIndex++) {
                    m75 scene = (m75) orderedScenes.get(sceneIndex);
                    entryKeysBuilder.put(new sr(scene), mp0.T0(seenKeys));
                    List sceneEntryList = scene.getEntries();
                    ArrayList entryKeys = new ArrayList<>(sceneEntryList.size());
                    int entryCount = ((Collection) sceneEntryList).size();
                    for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                        entryKeys.add(((a24) sceneEntryList.get(entryIndex)).b);
                    }
                    seenKeys.addAll(entryKeys);
                }
                rememberedEntryKeys = entryKeysBuilder.b();
                composer.k0(rememberedEntryKeys);
            }
            Map previousEntryKeys = (Map) rememberedEntryKeys;
            m75 topScene;
            // The scene with the higher z counts as the top one and a tie goes to the current
            // scene; e.g. a pop with currentZ 1 and targetZ 0 keeps the current scene on top.
            if (currentZ >= targetZ) {
                topScene = (m75) transition.a.g();
            } else {
                topScene = (m75) targetState.getValue();
            }
            // Predictive back hands progress and previousScene to a v14 effect through oo6.L,
            // while every other case hands currentScene and the transition to an am1 effect
            // through oo6.K; each branch opens a b0 group with its own key and closes it with
            // q(false).
            if (predictiveBack) {
                composer.b0(-2006433369);
                Float boxedProgress = progress;
                boolean seekChanged = composer.h(transitionState) | composer.c(progress) | composer.f(previousScene);
                Object seekEffect = composer.N();
                if (seekChanged || seekEffect == empty) {
                    v14 seek = new v14(transitionState, progress, previousScene, null, (byte) 0);
                    composer.k0(seek);
                    seekEffect = seek;
                }
                oo6.L(previousScene, boxedProgress, (bg2) seekEffect, composer);
                composer.q(false);
            } else {
                composer.b0(-2006176968);
                boolean animateChanged = composer.h(transitionState) | composer.f(currentScene)
                        | composer.f(transition);
                Object animateEffect = composer.N();
                if (animateChanged || animateEffect == empty) {
                    am1 animate = new am1(transitionState, currentScene, transition, null, (byte) 6);
                    composer.k0(animate);
                    animateEffect = animate;
                }
                oo6.K((bg2) animateEffect, composer, currentScene);
                composer.q(false);
            }
            // For each spec, a slot holding its upper value counts as changed with no call and one
            // holding its lower value as unchanged; other values with the top slot bit set ask
            // composer.f. E.g. for predictivePopTransitionSpec 8388608 is a change, 4194304 is
            // not, and bit 24 set calls composer.f.
            boolean specChanged = composer.g(predictiveBack) | composer.f(topScene) | composer.d(swipeEdge)
                    | (((dirty & 0x1c00000) ^ 0xc00000) > 8388608 && composer.f(predictivePopTransitionSpec)
                            || (dirty & 0xc00000) == 8388608)
                    | composer.g(isPop)
                    | (((dirty & 0x380000) ^ 0x180000) > 1048576 && composer.f(popTransitionSpec)
                            || (dirty & 0x180000) == 1048576)
                    | (((dirty & 0x70000) ^ 0x30000) > 131072 && composer.f(transitionSpec)
                            || (dirty & 0x30000) == 131072);
            Object rememberedSpec = composer.N();
            if (specChanged || rememberedSpec == empty) {
                rememberedSpec = new t14(predictiveBack, topScene, swipeEdge, predictivePopTransitionSpec, isPop,
                        popTransitionSpec, transitionSpec);
                composer.k0(rememberedSpec);
            }
            nf2 contentTransform = (nf2) rememberedSpec;
            // av4 is a new object on every run, not a stored one, and goes to the u14 content with
            // overlayStack and the entry-key map.
            av4 holder = new av4();
            // vl1 pairs the chosen transform with targetZ, so the target's z travels with the
            // transform given to i45.b.
            boolean transformChanged = composer.f(contentTransform) | composer.c(targetZ) | composer.h(null);
            Object rememberedTransform = composer.N();
            if (transformChanged || rememberedTransform == empty) {
                rememberedTransform = new vl1(contentTransform, targetZ, (byte) 1);
                composer.k0(rememberedTransform);
            }
            nf2 zIndexedTransform = (nf2) rememberedTransform;
            Object rememberedKeySelector = composer.N();
            if (rememberedKeySelector == empty) {
                rememberedKeySelector = new uf3((byte) 10);
                composer.k0(rememberedKeySelector);
            }
            // dirty >> 3 & 0x70 moves modifier's slot from bits 7-9 to 4-6 and dirty & 0x1c00
            // keeps alignment's slot at 10-12, matching their second and fourth positions in
            // i45.b.
            i45.b(transition, modifier, zIndexedTransform, alignment, (nf2) rememberedKeySelector,
                    a77.S(-1167420988, new u14(transition, overlayStack, holder, previousEntryKeys), composer),
                    composer, dirty >> 3 & 0x70 | 0x36000 | dirty & 0x1c00);
            // The p0 effect holds transition, scenes and zIndices together and is keyed on
            // transition through oo6.K.
            boolean cleanupChanged = composer.f(transition) | composer.h(zIndices);
            Object cleanupEffect = composer.N();
            if (cleanupChanged || cleanupEffect == empty) {
                p0 cleanup = new p0(transition, scenes, zIndices, null, (byte) 27);
                composer.k0(cleanup);
                cleanupEffect = cleanup;
            }
            oo6.K((bg2) cleanupEffect, composer, transition);
            // Only an empty overlay list reaches the scope code below: a null last overlay leads
            // to the throw after rememberLifecycleFlow, and any other last overlay ends the call
            // through k07.o().
            f3 overlays = mt7.D(overlayStack).c;
            int lastIndex = overlays.size() - 1;
            if (lastIndex >= 0) {
                if (overlays.get(lastIndex) == null) {
                    composer.Z(43486632, null);
                    // The lifecycle cap is RESUMED when sx2.g accepts x0 of overlayScenes against
                    // null, and STARTED otherwise.
                    rememberLifecycleFlow(sx2.g(mp0.x0(overlayScenes), null) ? kb3.RESUMED : kb3.STARTED, composer);
                    zf3.a.getClass();
                    ap1 localProviders = p75.a;
                    throw null;
                }
                k07.o();
                return;
            }
        } else {
            composer.V();
        }
        wt4 scope = composer.s();
        if (scope != null) {
            scope.d = new fr(sceneState, navigationState, modifier, alignment, transitionSpec, popTransitionSpec,
                    predictivePopTransitionSpec, changed);
        }
    }

    /**
     * Turns backStack into a24 entries with entryProvider, runs them through the decorators, and
     * hands them to NavDisplayEntries with every slot moved to that function's parameter
     * positions; bits 0x10, 0x20 and 0x800 of defaults swap in built-in decorators, strategies and
     * predictive spec.
     */
    public static final void NavDisplay(xo5 backStack, ev3 modifier, sa0 alignment, lf2 onBack,
            List entryDecorators, List sceneStrategies, List sceneDecorators, nf2 transitionSpec,
            nf2 popTransitionSpec, bg2 predictivePopTransitionSpec, m0 entryProvider, yg2 composer, int changed,
            int changed1, int defaults) {
        composer.c0(1398581072);
        boolean backStackChanged = composer.h(backStack);
        // 0x1b0 fixes the modifier and alignment slots so neither is checked, while backStack and
        // onBack take 4/2 and 2048/1024.
        int dirty = changed | (backStackChanged ? 4 : 2) | 0x1b0 | (composer.h(onBack) ? 2048 : 1024);
        List decorators = entryDecorators;
        // With its defaults bit set (0x10 here, 0x20 for sceneStrategies) the && skips the check
        // and the slot takes its lower value.
        int decoratorsFlag = (defaults & 0x10) == 0 && composer.h(entryDecorators) ? 16384 : 8192;
        dirty |= decoratorsFlag;
        List strategies = sceneStrategies;
        int strategiesFlag = (defaults & 0x20) == 0 && composer.h(sceneStrategies) ? 131072 : 65536;
        dirty = dirty | strategiesFlag | 0x6d80000;
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.h(transitionSpec) ? 536870912 : 268435456;
        }
        // dirty1 holds popTransitionSpec 4/2 only when changed1 leaves that slot at zero,
        // predictivePopTransitionSpec 32/16 under the 0x800 default bit, and entryProvider
        // 256/128.
        int dirty1 = (changed1 & 6) == 0 ? changed1 | (composer.h(popTransitionSpec) ? 4 : 2) : changed1;
        bg2 predictiveSpec = predictivePopTransitionSpec;
        int predictiveFlag = (defaults & 0x800) == 0 && composer.h(predictivePopTransitionSpec) ? 32 : 16;
        dirty1 = dirty1 | predictiveFlag | (composer.h(entryProvider) ? 256 : 128);
        ev3 usedModifier;
        sa0 usedAlignment;
        List usedSceneDecorators;
        // dirty1 & 0x93 != 146 is false only when bit 0 is clear and all three dirty1 slots show
        // their lower values: 2 + 16 + 128 = 146.
        if (composer.S(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x93) != 146)) {
            composer.X();
            // With changed bit 0 set and composer.y() false, the caller's values stand and each
            // defaulted slot is cleared, so zero is forwarded for it.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.V();
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
                if ((defaults & 0x800) != 0) {
                    dirty1 &= ~0x70;
                }
                usedModifier = modifier;
                usedSceneDecorators = sceneDecorators;
                usedAlignment = alignment;
            } else {
                // Otherwise alignment, modifier and sceneDecorators always take xq1.b, bv3.a and
                // pt1.a, and each set defaults bit swaps in v17.I(composer) decorators, a single
                // g75 strategy or a p93 predictive spec, clearing the slot it replaces.
                usedAlignment = xq1.b;
                if ((defaults & 0x10) != 0) {
                    decorators = sr3.K(v17.I(composer));
                    dirty &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    strategies = sr3.K(new g75((byte) 1));
                    dirty &= ~0x70000;
                }
                int defaultPredictive = defaults & 0x800;
                bv3 defaultModifier = bv3.a;
                usedSceneDecorators = pt1.a;
                if (defaultPredictive != 0) {
                    predictiveSpec = new p93((byte) 8);
                    dirty1 &= ~0x70;
                }
                usedModifier = defaultModifier;
            }
            composer.r();
            // An empty back stack goes to vg.k with the message and returns before the scope code,
            // so nothing is stored in scope.d on that call.
            if (backStack.isEmpty()) {
                vg.k("NavDisplay backstack cannot be empty");
                return;
            }
            int shifted = dirty >> 9;
            // decorateFlags keeps backStack's slot, moves the entryDecorators slot from bits 13-15
            // to 4-6 and keeps entryProvider's at 7-9; only the 4-6 part reaches n61.B.
            int decorateFlags = dirty & 0xe | shifted & 0x70 | dirty1 & 0x380;
            boolean keysChanged = composer.f(mp0.Q0(backStack));
            Object rememberedEntries = composer.N();
            // Entries are rebuilt when composer.f(mp0.Q0(backStack)) fires, with one entryProvider
            // call per item in order, and each result cast to a24, which throws ClassCastException
            // for any other type.
            if (keysChanged || rememberedEntries == zu0.a) {
                ArrayList navEntries;
                if (backStack != null) {
                    navEntries = new ArrayList<>(backStack.size());
                    rememberedEntries = navEntries;
                    int size = backStack.size();
                    for (int index = 0; index < size; index++) {
                        navEntries.add((a24) entryProvider.invoke(backStack.get(index)));
                    }
                } else {
                    navEntries = new ArrayList<>(np0.e0(backStack, 10));
                    rememberedEntries = navEntries;
                    Iterator iterator = backStack.iterator();
                    while (iterator.hasNext()) {
                        navEntries.add((a24) entryProvider.invoke(iterator.next()));
                    }
                }
                composer.k0(rememberedEntries);
            }
            ArrayList decoratedEntries = n61.B((List) rememberedEntries, decorators, composer, decorateFlags & 0x70);
            int shifted6 = dirty >> 6;
            int shifted24 = dirty1 << 24;
            // Flags move by position: strategies from bits 16-18 to 10-12, transitionSpec from
            // 28-30 to 22-24, popTransitionSpec and the predictive spec from dirty1 bits 1-6 to
            // 25-30 via << 24, and onBack's slot at 10-12 to bits 1-3 of the second int.
            NavDisplayEntries(decoratedEntries, usedModifier, usedAlignment, strategies, usedSceneDecorators,
                    transitionSpec, popTransitionSpec, predictiveSpec, onBack, composer,
                    shifted6 & 0x1c00 | 0x1b61b0 | shifted6 & 0x1c00000 | 0xe000000 & shifted24
                            | shifted24 & 0x70000000,
                    shifted & 0xe);
        } else {
            composer.V();
            usedModifier = modifier;
            usedAlignment = alignment;
            usedSceneDecorators = sceneDecorators;
        }
        wt4 scope = composer.s();
        if (scope != null) {
            // r14 receives the resolved decorators, strategies and predictiveSpec, so defaults
            // filled on this run are recorded instead of the caller's values.
            scope.d = new r14(backStack, usedModifier, usedAlignment, onBack, decorators, strategies,
                    usedSceneDecorators, transitionSpec, popTransitionSpec, predictiveSpec, entryProvider, changed,
                    changed1, defaults);
        }
    }

    /**
     * Builds a q75 scene state from the decorated entries and passes it to SceneContent: the
     * current scene comes from kp7.O over all entries, earlier scenes come from walking back
     * through each scene's a() list, and onBack goes to c31.m.
     */
    public static final void NavDisplayEntries(ArrayList entries, ev3 modifier, sa0 alignment, List sceneStrategies,
            List sceneDecorators, nf2 transitionSpec, nf2 popTransitionSpec, bg2 predictivePopTransitionSpec,
            lf2 onBack, yg2 composer, int changed, int changed1) {
        composer.c0(-1914095277);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(entries) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(alignment) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(sceneStrategies) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(sceneDecorators) ? 16384 : 8192;
        }
        // The slots at 16-18 and 19-21 check null, as no parameter sits there; only the 19-21 one
        // is forwarded, landing in SceneContent's null slot at 13-15.
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(null) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.h(null) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.h(transitionSpec) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.h(popTransitionSpec) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composer.h(predictivePopTransitionSpec) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.h(onBack) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // Skipped only when all ten dirty slots and onBack's slot show lower values and bit 0 is
        // clear; (dirty1 & 3) != 2 tests onBack's low bit and bit 0 together.
        if (composer.S(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2)) {
            composer.X();
            if ((changed & 1) != 0 && !composer.y()) {
                composer.V();
            }
            composer.r();
            // Empty entries end the call through vg.k before any stored value is read.
            if (entries.isEmpty()) {
                vg.k("NavDisplay entries cannot be empty");
                return;
            }
            int shifted = dirty >> 6;
            int decorateFlags = dirty & 0xe | shifted & 0x70 | shifted & 0x380 | shifted & 0x1c00
                    | dirty1 << 12 & 0xe000;
            ro3.w(onBack, composer);
            composer.b0(-984503628);
            composer.q(false);
            ap1 localProviders = p75.a;
            Object rememberedDecorator = composer.N();
            sz7 empty = zu0.a;
            // The zo5 map is created once and shared by the oc4 pop callback and the e75 content
            // inside one o75, so both work on the same map for as long as it stays stored.
            if (rememberedDecorator == empty) {
                zo5 stateMap = new zo5();
                oc4 onPop = new oc4(stateMap, (byte) 9);
                e75 decorate = new e75(stateMap, (byte) 14);
                ot0 decorateContent = new ot0(-1714993007, true, decorate);
                rememberedDecorator = new o75(onPop, decorateContent);
                composer.k0(rememberedDecorator);
            }
            o75 stateDecorator = (o75) rememberedDecorator;
            zz3 entriesState = ro3.w(entries, composer);
            ot0 wrapContent = a77.S(1077673004, new t(entriesState, (byte) 1), composer);
            uf3 onPopEntry = new uf3((byte) 11);
            ArrayList decoratedEntries = n61.B(entries,
                    wy.r0(new b24[]{null, stateDecorator, new b24(onPopEntry, wrapContent)}), composer,
                    decorateFlags & 0xe);
            // Scenes are rebuilt when the strategy list, taken through mp0.Q0, or the decorated
            // entries fire a check.
            boolean changedInputs = composer.f(mp0.Q0((Iterable) sceneStrategies)) | composer.f(decoratedEntries);
            Object rememberedScenes = composer.N();
            if (changedInputs || rememberedScenes == empty) {
                yq4 fallbackStrategy = new yq4((byte) 4);
                ArrayList scenes = sr3.M(new m75[]{kp7.O(fallbackStrategy, decoratedEntries, sceneStrategies,
                        sceneDecorators)});
                mp0.C0(scenes);
                List overlayCandidates = mp0.s0(1, scenes);
                int size = overlayCandidates.size();
                ArrayList overlayScenes = new ArrayList<>(size);
                // Only an empty overlayCandidates list continues; any entry ends the call through
                // k07.o(), so overlayScenes is still the empty list created above when it reaches
                // q75.
                if (((Collection) overlayCandidates).size() > 0) {
                    ((m75) overlayCandidates.get(0)).getClass();
                    k07.o();
                    return;
                }
                m75 currentScene = (m75) mp0.C0(scenes);
                ArrayList previousScenes = sr3.M(new m75[]{currentScene});
                // Walk back through the previous entries of each scene
                Collection previousEntries;
                // Each pass builds a scene with kp7.O from the a() entries of the scene x0 picks
                // and inserts it at index 0; the walk stops once x0 gives null or a scene whose
                // a() is null or empty, so it ends only when those lists run out.
                do {
                    m75 firstScene = (m75) mp0.x0(previousScenes);
                    List entryList;
                    if (firstScene != null) {
                        entryList = firstScene.a();
                    } else {
                        entryList = null;
                    }
                    previousEntries = (Collection) entryList;
                    if (previousEntries != null && !previousEntries.isEmpty()) {
                        previousScenes.add(0, kp7.O(fallbackStrategy, entryList, sceneStrategies, sceneDecorators));
                    }
                } while (previousEntries != null && !previousEntries.isEmpty());
                // Removing currentScene leaves only the scenes built by the walk, stored as q75's
                // fourth part.
                previousScenes.remove(currentScene);
                // q75 holds entries, overlays, current scene and previous scenes, which
                // SceneContent reads back as its a, b, c and d fields.
                rememberedScenes = new q75(decoratedEntries, overlayScenes, currentScene, previousScenes);
                composer.k0(rememberedScenes);
            }
            q75 sceneState = (q75) rememberedScenes;
            n24 navigationState = rl.L(sceneState, composer);
            // dirty1 << 9 & 0x1c00 moves onBack's slot to bits 10-12, its fourth position in
            // c31.m.
            c31.m(sceneState, navigationState, null, onBack, composer, dirty1 << 9 & 0x1c00);
            // For SceneContent, modifier and alignment move up one slot with << 3, while the null
            // slot and the three spec slots move down two slots with >> 6, from bits 19-30 to
            // 13-24.
            SceneContent(sceneState, navigationState, modifier, alignment, transitionSpec, popTransitionSpec,
                    predictivePopTransitionSpec, composer,
                    dirty << 3 & 0x1f80 | shifted & 0xe000 | shifted & 0x70000 | shifted & 0x380000
                            | shifted & 0x1c00000);
        } else {
            composer.V();
        }
        wt4 scope = composer.s();
        if (scope != null) {
            scope.d = new s14(entries, modifier, alignment, sceneStrategies, sceneDecorators, transitionSpec,
                    popTransitionSpec, predictivePopTransitionSpec, onBack, changed, changed1);
        }
    }

    /**
     * Emits one node with the stored lm.i measure policy, sets the policy, current locals, a key
     * hash and the materialized modifier through b06.h, then runs content through qc7.u.
     */
    public static final void SimpleLayout(ev3 modifier, ot0 content, yg2 composer, int changed) {
        composer.c0(-1854833411);
        int dirty = (composer.f(modifier) ? 4 : 2) | changed;
        // 0x13 against 18 skips the body only when bit 0 is clear, modifier's check is false (2)
        // and content's slot carries 16 from changed.
        if (composer.S(dirty & 1, (dirty & 0x13) != 18)) {
            Object remembered = composer.N();
            if (remembered == zu0.a) {
                remembered = lm.i;
                composer.k0(remembered);
            }
            wp3 measurePolicy = (wp3) remembered;
            // composer.U is read before composer.e0() runs, so the hash is the value U held at
            // that point.
            int hashCode = Long.hashCode(composer.U);
            rf4 locals = composer.l();
            ev3 materialized = mt7.J(composer, modifier);
            tu0.np.getClass();
            composer.e0();
            // composer.T picks between k(r63.S) and n0(), so exactly one of the two runs before
            // the setters.
            if (composer.T) {
                composer.k(r63.S);
            } else {
                composer.n0();
            }
            // The setters run in a fixed order, with b06.g placed between the hash setter and the
            // modifier setter.
            b06.h(xq1.w, composer, measurePolicy);
            b06.h(xq1.v, composer, locals);
            Integer compositeKeyHash = hashCode;
            b06.h(xq1.x, composer, compositeKeyHash);
            b06.g(composer);
            b06.h(xq1.u, composer, materialized);
            qc7.u(6, content, composer, true);
        } else {
            composer.V();
        }
        wt4 scope = composer.s();
        if (scope != null) {
            scope.d = new ji(modifier, content, changed, (byte) 2);
        }
    }

    /**
     * o61.k, given array.c, key and the key array, yields an index; a negative index and a slot
     * holding DELETED both give null, the same as a stored null.
     */
    public static final Object sparseArrayGet(jq5 array, int key) {
        int[] keys = array.a;
        int index = o61.k(array.c, key, keys);
        if (index >= 0) {
            Object value = array.b[index];
            if (value != AppComposeUtils.DELETED) {
                return value;
            }
        }
        return null;
    }

    /**
     * Builds a data store from a b32 storage around produceFile, a single initializer made from
     * the migrations, corruptionHandler and a coroutine context, then wraps the n91 result in two
     * ol4 layers.
     */
    public static ol4 createDataStore(yk1 corruptionHandler, List migrations, w11 scope, qr2 produceFile) {
        Object storageMarker = b32.d;
        xq1 serializer = xq1.N;
        r01 fileProducer = new r01(produceFile, (byte) 29);
        fm1 coordinatorProducer = new fm1((byte) 17);
        b32 storage = new b32(serializer, coordinatorProducer, fileProducer);
        m11 context;
        // Make sure the data store runs under a job
        if (scope.getCoroutineContext().get(xq1.H) == null) {
            context = scope.getCoroutineContext().plus(o61.d());
        } else {
            context = scope.getCoroutineContext();
        }
        context.getClass();
        pt1 emptyList = pt1.a;
        // The migrations are joined with pt1.a through mp0.G0 and carried by one n0 initializer.
        ArrayList migrationList = mp0.G0((Iterable) migrations, emptyList);
        List initializers = sr3.K(new n0((byte) 22, null, migrationList));
        n91 dataStore = new n91(storage, initializers, corruptionHandler, context);
        ol4 wrapped = new ol4(dataStore);
        return new ol4(wrapped);
    }

    /**
     * Walks requests in array order; a request is put when its g flag is set or defaultProviderMap
     * lacks its key, with the value from key.c given the request and overrideProviderMap's entry
     * for that key. An empty array yields builder.a() with nothing put.
     */
    public static final rf4 mergeProviders(ar4[] requests, rf4 defaultProviderMap, rf4 overrideProviderMap) {
        qf4 builder = rf4.d.a();
        for (ar4 request : requests) {
            xq4 key = request.a;
            if (request.g || !defaultProviderMap.containsKey(key)) {
                builder.put(key, key.c(request, (bp6) overrideProviderMap.get(key)));
            }
        }
        return builder.a();
    }

    /**
     * Walks the semantics tree and reports every visible scrollable node with its depth.
     */
    public static final void collectScrollableNodes(td5 root, int depth, w85 action) {
        // Depth-first walk with an explicit stack sized 16 at first: children are appended at the
        // end and the last one is removed first.
        c04 stack = new c04(new td5[16]);
        List children = root.i(false, false);

        while (true) {
            stack.e(stack.c, children);
            while (true) {
                int size = stack.c;
                if (size == 0) {
                    return;
                }
                td5 node = (td5) stack.o(size - 1);
                boolean hidden = a77.E(node);
                od5 semantics = node.d;
                qz3 config = semantics.a;
                // A node that a77.E reports, or whose config holds xd5.j, is dropped with its
                // whole subtree, as its children are never pushed.
                if (!hidden && !config.c(xd5.j)) {
                    l44 coords = node.d();
                    if (coords == null) {
                        throw qc7.t("Expected semantics node to have a coordinator.");
                    }

                    // Bounds without positive width and height also drop the subtree, e.g. a node
                    // with a == c.
                    aw2 bounds = e08.A(kp7.m(coords, true));
                    if (bounds.a < bounds.c && bounds.b < bounds.d) {
                        bg2 scrollAction = (bg2) semantics.a.g(nd5.e);
                        r85 axis = (r85) config.g(xd5.x);
                        // A node counts when it has an nd5.e action and an xd5.x value whose b()
                        // is above 0; it is reported at depth + 1 and its subtree walked by the
                        // recursive call at that depth. E.g. root at 0 with list A holding list B
                        // reports A at 1 and B at 2.
                        if (scrollAction != null && axis != null
                                && ((Number) axis.b.invoke()).floatValue() > 0.0F) {
                            int childDepth = 1 + depth;
                            action.invoke(new y85(node, childDepth, bounds, coords));
                            collectScrollableNodes(node, childDepth, action);
                            continue;
                        }
                        // Any other visible node is passed through: the outer loop pushes its
                        // children, which keep the same depth.
                        children = node.i(false, false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns a qs5 or an existing rj1 as it is and wraps anything else once, so repeated calls
     * never nest rj1 inside rj1.
     */
    public static final a72 toStableWrapper(a72 delegate) {
        if (delegate instanceof qs5) {
            return delegate;
        } else if (delegate instanceof rj1) {
            return delegate;
        } else {
            return new rj1(delegate);
        }
    }

    public static final long coerceSizeConstraint(long constraints, boolean softWrap, int sizeConstraint,
            float boundedValue) {
        int i3;
        // The cap comes from jy0.i only when constraints pass jy0.e and softWrap is true or
        // sizeConstraint is 2, 4 or 5; every other case uses Integer.MAX_VALUE.
        if ((softWrap || sizeConstraint == 2 || sizeConstraint == 4 || sizeConstraint == 5) && jy0.e(constraints)) {
            i3 = jy0.i(constraints);
        } else {
            i3 = 2147483647;
        }

        // When jy0.k already equals the cap, the cap is used as it is; otherwise
        // ao6.f(boundedValue) goes through oo6.W with jy0.k and the cap, and the result becomes
        // fd0.x's second argument beside jy0.h(constraints).
        return fd0.x(0, jy0.k(constraints) != i3 ? oo6.W(ao6.f(boundedValue), jy0.k(constraints), i3) : i3, 0,
                jy0.h(constraints));
    }

    public static final View getInteropViewOf(dv3 node) {
        View interopView = null;
        // Reads the o field of what sx2.Q returns for node.a; a null field or a null view both go
        // to vg.o with the message, after which null is returned if vg.o returns.
        iq interopData = sx2.Q(node.a).o;
        if (interopData != null) {
            interopView = interopData.getInteropView();
        }
        if (interopView != null) {
            return interopView;
        }

        vg.o("Could not fetch interop view");
        return null;
    }

    /**
     * Climbs to the outermost layout node and returns its coordinates.
     */
    public static final di3 getRootRelayNode(di3 di) {
        // Starts two levels up, at di.u.u.
        r63 u = di.u.u;

        r63 handle;
        // Climbs while u.u() and its h are both non-null, stepping to u.u().h each time.
        while ((handle = u.u()) != null && (handle = handle.h) != null) {
            u = u.u().h;
        }

        // The top node's F.e is cast to l44 and d1() read from it; Objects.requireNonNull throws
        // NullPointerException when that is null.
        di3 root = ((l44) u.F.e).d1();
        Objects.requireNonNull(root);
        return root;
    }

    /**
     * Merges two paddings, taking the larger horizontal insets of both.
     */
    public static final rb4 mergeMeasuredBounds(nb4 nb, rb4 rb, yg2 currentComposer) {
        // Start and end are resolved for the layout direction read from fw0.k, so they follow the
        // direction rather than left and right; top and bottom come only from nb. E.g. nb start 8
        // and rb start 16 give start 16.
        y53 layoutDirection = (y53) currentComposer.j(fw0.k);

        float top = nb.d();
        float bottom = nb.a();

        float start = Math.max(fb7.p(nb, layoutDirection), fb7.p(rb, layoutDirection));
        float end = Math.max(fb7.o(nb, layoutDirection), fb7.o(rb, layoutDirection));

        return new rb4(start, top, end, bottom);
    }

    /**
     * Adds two paddings side by side.
     */
    public static final rb4 addInsets(nb4 nb, rb4 rb, yg2 currentComposer) {
        y53 layoutDirection = (y53) currentComposer.j(fw0.k);
        // Each side sums both paddings, with rb's top and bottom read from its b and d fields and
        // start and end resolved for the layout direction; e.g. rb top 4 and nb top 10 give 14.
        float top = rb.b + nb.d() + 0.0F;
        float bottom = rb.d + nb.a() + 0.0F;
        float start = fb7.p(rb, layoutDirection) + fb7.p(nb, layoutDirection) + 0.0F;
        float end = fb7.o(rb, layoutDirection) + fb7.o(nb, layoutDirection) + 0.0F;
        return new rb4(start, top, end, bottom);
    }

    public static final void requestLayoutIfAttached(xm1 xm) {
        // Casts xm to dv3, which throws ClassCastException for other types, and only when its a.n
        // flag is true calls n1() on what sx2.N(xm, 1) returns.
        if (((dv3) xm).a.n) {
            sx2.N(xm, 1).n1();
        }
    }

    /**
     * Sets up a fresh ym3 builder with weak key strength and the lv1.b equivalence, then stores an
     * on3 map, chosen by fb7.A on the strength, as the a field of a new e62.
     */
    public static e62 createWeakKeyedCache() {
        ym3 builder = new ym3((byte) 0, false);
        fn3 keyStrength = (fn3) builder.b;

        // A builder whose b is already set goes to vg.o with the message, and null is returned if
        // that returns.
        if (keyStrength == null) {
            fn3 weak = (fn3) (builder.b = gn3.WEAK);
            e62 localMap = new e62();
            lv1 equivalence = lv1.b;
            mv1 currentEquivalence = (mv1) builder.c;
            // A preset equivalence in c goes to vg.o and then to throw null, which raises
            // NullPointerException if vg.o returns.
            if (currentEquivalence != null) {
                vg.o(ou5.d("key equivalence was already set to %s", currentEquivalence));
                throw null;
            }
            builder.c = equivalence;

            int size = on3.f;

            fn3 strength = (fn3) builder.b;
            en3 strong = gn3.STRONG;
            on3 innerMap;
            // The on3 map is built with cl2.o when fb7.A maps the strength to STRONG and with
            // rv4.q when it maps to the weak value; any third result raises AssertionError.
            if ((gn3) fb7.A(strength, strong) == strong) {
                innerMap = new on3(builder, cl2.o);
            } else {
                if ((gn3) fb7.A((fn3) builder.b, strong) != weak) {
                    throw new AssertionError();
                }
                innerMap = new on3(builder, rv4.q);
            }

            localMap.a = innerMap;
            return localMap;
        }
        vg.o(ou5.d("Key strength was already set to %s", keyStrength));
        return null;
    }

    public static final Object resolveProvider(rf4 resolution, xq4 key) {
        // A missing or null entry falls back to key.b(), and the chosen bp6 then receives the
        // whole resolution map through a().
        Object defaultRoot = resolution.get(key);
        if (defaultRoot == null) {
            defaultRoot = key.b();
        }

        return ((bp6) defaultRoot).a(resolution);
    }

    /**
     * Remembers a lifecycle holder that follows the current lifecycle owner, capped at the given state.
     */
    public static final hu0 rememberLifecycleFlow(kb3 initialState, yg2 composer1) {
        // Reads the owner from zf3.a and rebuilds the hu0 holder whenever composer1.f fires for
        // the owner, so each owner gets its own holder.
        vb3 lifecycleOwner = (vb3) composer1.j(zf3.a);

        boolean ownerChanged = composer1.f(lifecycleOwner);

        Object initialFlow = composer1.N();
        if (ownerChanged || initialFlow == zu0.a) {
            initialFlow = new hu0();
            composer1.k0(initialFlow);
        }

        hu0 holder = (hu0) initialFlow;
        // The w93 effect pairs owner and holder and goes to oo6.I keyed on both, while the q8
        // effect below is keyed on the holder and initialState.ordinal(), so a new state alone
        // rebuilds only the q8 effect.
        boolean changedFlag = composer1.h(holder) | composer1.h(lifecycleOwner);
        initialFlow = composer1.N();
        if (changedFlag || initialFlow == zu0.a) {
            initialFlow = new w93(lifecycleOwner, holder, (byte) 25);
            composer1.k0(initialFlow);
        }

        oo6.I(
            holder,
            lifecycleOwner,
                (nf2) initialFlow,
                composer1
        );
        boolean changedFlag2 = composer1.h(holder) | composer1.d(initialState.ordinal());
        initialFlow = composer1.N();

        if (changedFlag2 || initialFlow == zu0.a) {
            initialFlow = new q8(holder, initialState, null, (byte) 26);
            composer1.k0(initialFlow);
        }

        oo6.L(
            holder,
            initialState,
                (bg2) initialFlow,
                composer1
        );
        // Returns the holder itself; SceneContent calls this with RESUMED or STARTED as
        // initialState.
        return holder;
    }
}
