/*
 * Groups several unrelated static helpers: four composables that lay out an icon card, ad-response
 * checks that pick a renderer, WAV header probing and chunk skipping, unsigned decimal parsers,
 * and a byte escaper. The composables chain together: IconCard and IconCardOverlay fill in theme
 * colors and other defaults, then call IconCardContent or IconCardBackground, which build a
 * composable body and draw it through IconCardOverlayHelper.render. Each composable packs
 * per-parameter change bits into an int, skips its body when shouldExecute reports nothing to do,
 * and registers a restart lambda holding its arguments. resolveRenderer calls hasRenderableAd for
 * each renderer name that is not its special case.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.util.ArrayList;
import java.util.Collection;

public final class UtilsKt {
    /**
     * Resolves the card's colors and delegates to IconCardContent with a remembered
     * LazyStateHolder. The incoming containerColor and contentColor are kept only when bit 0 of
     * changed is set and defaults are still valid. Otherwise both are replaced by
     * ColorSchemes.colorFor, so colors passed on an ordinary call are overwritten.
     */
    public static final void IconCard(int iconId, Modifier modifier, long containerColor, long contentColor, float dimension, ComposableContent content, ComposableContent content2, ComposableContent content3, Composer composer, int changed) {
        composer.startRestartGroup(847049916);
        // Each parameter gets its own bit field. composer.changed picks the higher value (4, 32,
        // ...) when the argument differs from last time and the lower value (2, 16, ...) when it
        // does not. The two colors get the fixed bits 0x480 instead of a check, and content and
        // dimension are never compared here.
        int flags = changed | (composer.changed(iconId) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16) | 0x480
                | (composer.changedInstance(content2) ? 1048576 : 524288)
                | (composer.changedInstance(content3) ? 8388608 : 4194304);
        // The body runs when bit 0 of the flags is set or when the bits under 0x492493 differ from
        // 4793490. Otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute(flags & 1, (0x492493 & flags) != 4793490)) {
            composer.startDefaults();
            int defaultFlags;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // 0x1f80 is the union of the containerColor field (0x380) and the contentColor
                // field (0x1c00). Both are cleared on either branch, and the repacking below never
                // forwards them, so IconCardContent compares the colors itself.
                defaultFlags = flags & ~0x1f80;
            } else {
                int baseValue = ThemeTokens.baseValue;
                // The locals are reassigned here, so the restart lambda at the end captures these
                // resolved colors rather than the ones passed in.
                containerColor = ColorSchemes.colorFor(34, composer);
                contentColor = ColorSchemes.colorFor(25, composer);
                defaultFlags = flags & ~0x1f80;
            }
            composer.endDefaults();
            // The flags are repacked for IconCardContent's parameter order. The iconId field stays
            // at 0xe. The modifier field moves from 0x70 to 0x380 through the shift by 3, because
            // modifier is the third parameter there. The content2 and content3 fields keep their
            // positions, and content and dimension get the fixed bits 0x30 and 0x30000.
            IconCardContent(iconId, content, modifier, containerColor, contentColor, dimension, content2, content3,
                    LazyStateHolders.rememberHolder(composer), composer,
                    defaultFlags & 0xe | 0x30 | defaultFlags << 3 & 0x380 | 0x30000 | 0x380000 & defaultFlags
                            | defaultFlags & 0x1c00000);
        } else {
            composer.skipToGroupEnd();
        }
        // When endRestartGroup yields a scope, its block gets a lambda that calls IconCard again
        // with the colors as resolved above and the original changed mask.
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.block = new IconCardRestartLambda(iconId, modifier, containerColor, contentColor, dimension,
                    content, content2, content3, changed);
        }
    }

    /**
     * Draws the card through IconCardOverlayHelper.render, wrapping iconId, holder, dimension and
     * the three contents into one composable body. Unlike IconCard, it takes a parameter's bits
     * from the caller whenever that field of changed is nonzero. It only calls composer.changed
     * for fields the caller left at zero.
     */
    public static final void IconCardContent(int iconId, ComposableContent content, Modifier modifier, long containerColor, long contentColor, float dimension, ComposableContent content2, ComposableContent content3, LazyStateHolder holder, Composer composer, int changed) {
        composer.startRestartGroup(901781420);
        int flags;
        // Example: IconCard passes 0x30 for content, so the content check below is skipped and
        // those bits are taken as given, while containerColor's field arrives as zero and is
        // compared here.
        if ((changed & 6) == 0) {
            flags = (composer.changed(iconId) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.changedInstance(content) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.changed(containerColor) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            flags |= composer.changed(contentColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            flags |= composer.changed(dimension) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            flags |= composer.changedInstance(content2) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            flags |= composer.changedInstance(content3) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            flags |= composer.changed(holder) ? 67108864 : 33554432;
        }
        // Uses the same skip rule as IconCard with the wider mask 0x2492493, which covers bit 0
        // and all nine parameter fields.
        if (composer.shouldExecute(flags & 1, (0x2492493 & flags) != 38347922)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            ComposableContent body = ComposeUtils.composableLambda(2077251399,
                    new IconCardContentLambda(holder, content2, dimension, content3, content, iconId), composer);
            // flags >> 6 moves the modifier field (0x180) into render's first slot (0xe). Shifting
            // by 3 moves containerColor from 0xc00 to 0x180 and contentColor from 0x6000 to 0xc00,
            // and the masks 0x380 and 0x1c00 keep exactly those.
            int shifted = flags >> 3;
            IconCardOverlayHelper.render(modifier, null, containerColor, contentColor, 0.0F, 0.0F, body, composer,
                    flags >> 6 & 0xe | 0xc00000 | shifted & 0x380 | shifted & 0x1c00, 114);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.block = new IconCardContentRestartLambda(iconId, content, modifier, containerColor,
                    contentColor, dimension, content2, content3, holder, changed);
        }
    }

    /**
     * Lets the caller omit arguments. Bits of defaults mark which ones are missing (0x2 modifier,
     * 0x10 content, 0x20 content2), and those are replaced before the call is delegated to
     * IconCardBackground. iconId is not passed on; it only feeds the change flags and the default
     * first content.
     */
    public static final void IconCardOverlay(int iconId, Modifier modifier, long containerColor, long contentColor, ComposableContent content, ComposableContent content2, ComposableContent content3, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1445190381);
        int flags = (composer.changed(iconId) ? 4 : 2) | changed;
        int modifierDefault = defaults & 2;
        int flags2;
        Modifier modifierF;
        // A defaulted modifier gets the fixed bits 0x30 instead of a changed() check, because the
        // value passed in is replaced below.
        if (modifierDefault != 0) {
            flags2 = flags | 0x30;
            modifierF = modifier;
        } else {
            modifierF = modifier;
            flags2 = flags | (composer.changed(modifier) ? 32 : 16);
        }
        // 0x480 again stands in for the two color fields, which are recomputed whenever the
        // defaults branch runs.
        int flags3 = flags2 | 0x480;
        int contentDefault = defaults & 0x10;
        ComposableContent firstContent;
        if (contentDefault != 0) {
            flags3 = flags2 | 0x6480;
            firstContent = content;
        } else if ((changed & 0x6000) == 0) {
            firstContent = content;
            flags3 |= composer.changedInstance(content) ? 16384 : 8192;
        } else {
            firstContent = content;
        }
        int secondContentDefault = defaults & 0x20;
        int flags4;
        ComposableContent secondContent;
        if (secondContentDefault != 0) {
            flags4 = flags3 | 0x30000;
            secondContent = content2;
        } else {
            secondContent = content2;
            flags4 = flags3 | (composer.changedInstance(content2) ? 131072 : 65536);
        }
        if ((0x180000 & changed) == 0) {
            flags4 |= composer.changedInstance(content3) ? 1048576 : 524288;
        }
        // 0x92493 covers bit 0 and the seven fields of iconId, modifier, the two colors, content,
        // content2 and content3.
        if (composer.shouldExecute(flags4 & 1, (0x92493 & flags4) != 599186)) {
            composer.startDefaults();
            int defaultFlags;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                defaultFlags = flags4 & ~0x1f80;
            } else {
                // Defaults are filled in only on this path. On a restart with valid defaults, the
                // values captured by the restart lambda are used as they are.
                if (modifierDefault != 0) {
                    modifierF = DefaultModifier.INSTANCE;
                }
                int baseValue = ThemeTokens.baseValue;
                containerColor = ColorSchemes.colorFor(34, composer);
                contentColor = ColorSchemes.colorFor(25, composer);
                defaultFlags = flags4 & ~0x1f80;
                if (contentDefault != 0) {
                    // Example: with defaults = 0x10, firstContent becomes a composable wrapping
                    // IconLambda(iconId), so iconId ends up inside IconCardBackground's first
                    // content slot.
                    firstContent = ComposeUtils.composableLambda(906699528, new IconLambda(iconId), composer);
                }
                if (secondContentDefault != 0) {
                    secondContent = DefaultContents.empty;
                }
            }
            composer.endDefaults();
            // Shifting right by 3 drops the iconId field so the remaining fields line up with
            // IconCardBackground's parameter order, with modifier landing in 0x6. The mask 0x7fffe
            // clears bit 0 and everything above content3's field, which now sits at 0x70000.
            IconCardBackground(modifierF, containerColor, contentColor, firstContent, secondContent, content3, composer,
                    defaultFlags >> 3 & 0x7fffe);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        // The lambda stores modifierF, firstContent and secondContent after defaulting, together
        // with the original defaults mask.
        if (scopeUpdater != null) {
            scopeUpdater.block = new IconCardOverlayRestartLambda(iconId, modifierF, containerColor, contentColor,
                    firstContent, secondContent, content3, changed, defaults);
        }
    }

    /**
     * Draws a card whose body is built from the three content slots, with semantics added to the
     * modifier. Change bits are handled as in IconCardContent: fields the caller set are taken as
     * given, and zero fields are compared here.
     */
    public static final void IconCardBackground(Modifier modifier, long containerColor, long contentColor, ComposableContent content, ComposableContent content2, ComposableContent content3, Composer composer, int changed) {
        composer.startRestartGroup(148841506);
        int flags;
        if ((changed & 6) == 0) {
            flags = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.changed(containerColor) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.changed(contentColor) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.changedInstance(content) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            flags |= composer.changedInstance(content2) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            flags |= composer.changedInstance(content3) ? 131072 : 65536;
        }
        if (composer.shouldExecute(flags & 1, (0x12493 & flags) != 74898)) {
            // No change bits for the modifier are forwarded. Render's first field stays zero
            // because its argument is the derived semanticsModifier, not modifier.
            Modifier semanticsModifier = ModifierSemantics.semantics(modifier, false, new SemanticsLambda((byte) 20));
            // ContentSlotsLambda receives the contents in reverse order: content3, content2, then
            // content.
            ComposableContent body = ComposeUtils.composableLambda(-1815327065,
                    new ContentSlotsLambda(content3, content2, content, (byte) 0), composer);
            // Shifting left by 3 moves containerColor from 0x30 to 0x180 and contentColor from
            // 0x180 to 0xc00, which fall inside render's color fields 0x380 and 0x1c00.
            int shifted = flags << 3;
            IconCardOverlayHelper.render(semanticsModifier, null, containerColor, contentColor, 0.0F, 0.0F, body,
                    composer, shifted & 0x380 | 0xc00000 | shifted & 0x1c00, 114);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.block = new IconCardBackgroundRestartLambda(modifier, containerColor, contentColor, content,
                    content2, content3, changed);
        }
    }

    /**
     * Returns 1, 2 or 3 by scanning config.rendererNames in order and stopping at the first name
     * that decides. A name containing "RecursiveRenderer" decides only when extras carry a
     * non-empty "pubid", giving 2. Any other name gives 1 when hasRenderableAd holds. An empty
     * list, or a list where no name decides, gives 3.
     */
    public static final int resolveRenderer(dramerex.AdFormat2 format, dramerex.AdRequestConfig config, AdSlot slot, AdConfigProvider configProvider) {
        ArrayList rendererNames = config.rendererNames;
        int size = rendererNames.size();
        int i = 0;
        while (i < size) {
            Object name = rendererNames.get(i);
            // i is advanced before the checks, so the continue below moves on to the next name
            // instead of retrying the same one.
            i++;
            if (StringUtils2.containsString((String) name, "RecursiveRenderer", false)) {
                dramerex.AdsUtils utils = dramerex.AdsUtils.INSTANCE;
                if (dramerex.AdsUtils.getString(config.extras, "pubid", "").length() > 0) {
                    return 2;
                }
                continue;
            }
            // hasRenderableAd reads only the four arguments, never name, so every non-matching
            // name gets the same answer.
            if (hasRenderableAd(format, config, slot, configProvider)) {
                return 1;
            }
        }
        return 3;
    }

    /**
     * Builds a RequestBundle from newly constructed extras, targeting and metadata, plus
     * parameters built from null, 0, 255 and false. Each call returns a new instance.
     */
    public static dramerex.RequestBundle createDefaultRequest() {
        return new dramerex.RequestBundle(new dramerex.RequestExtras(), new dramerex.RequestTargeting(),
                new dramerex.RequestParameters(null, 0, 255, false), new dramerex.RequestMetadata());
    }

    /**
     * Decides whether the response held by the request config can be rendered for the given
     * format. A missing response is never renderable. After that come an optional slot check and
     * then a per-format check on adString and content.
     */
    public static final boolean hasRenderableAd(dramerex.AdFormat2 adFormat2, dramerex.AdRequestConfig adRequestConfig, AdSlot adSlot, AdConfigProvider adConfigProvider) {
        dramerex.AdResponse adResponse = adRequestConfig.response;
        if (adResponse == null) {
            return false;
        }
        String a = adResponse.adString;
        AdContent adContent = adResponse.content;
        // The slot check runs only for single requests, and only while the provider's validation
        // setting is on; that setting defaults to true.
        if ((Boolean) adConfigProvider.get("gads:pc:enable_sra_empty_slots_validation", Boolean.TRUE, dramerex.ContentType.DEFAULT) && adRequestConfig.singleRequest) {
            if (adContent == null) {
                return false;
            }
            AdNodeList adNodeListE2 = dramerex.AdsUtils.getArray(adContent, "slots");
            // The isEmpty test applies only if AdNodeList is a Collection. An empty items list
            // still ends in false through the loop below, whose first pass finds i >= size.
            if (adNodeListE2 == null || (Object) adNodeListE2 instanceof Collection && ((Collection) (Object) adNodeListE2).isEmpty()) {
                return false;
            }
            ArrayList items = adNodeListE2.items;
            int size = items.size();
            int i = 0;
            AdNodeList adNodeListE;
            // At least one slot must carry a non-empty "ads" array
            do {
                if (i >= size) {
                    return false;
                }
                Object next = items.get(i);
                i++;
                AdNode node = (AdNode) next;
                dramerex.AdsUtils utils = dramerex.AdsUtils.INSTANCE;
                adNodeListE = dramerex.AdsUtils.getArray(node.asObject(), "ads");
            } while (adNodeListE == null || adNodeListE.items.size() <= 0);
        }
        // Per-format rule by enum ordinal. Ordinal 3 needs content. Ordinal 5 needs content,
        // unless the slot is a MultiFormatSlot listing BANNER and adString is non-null. Every
        // other ordinal needs adString.
        int ordinal = adFormat2.ordinal();
        if (ordinal != 3) {
            if (ordinal != 5) {
                if (a == null) {
                    return false;
                }
            } else {
                // Example: for ordinal 5 with content null, a MultiFormatSlot whose formats
                // include BANNER passes when adString is non-null, while a plain AdSlot fails.
                int banner = adSlot instanceof MultiFormatSlot && ((MultiFormatSlot) adSlot).getFormats().contains(AdType.BANNER) ? 1 : 0;
                if (adContent == null && (banner == 0 || a == null)) {
                    return false;
                }
            }
        } else if (adContent == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns false without logging when the container id does not match. It logs a warning only
     * when the container id matches but the form type does not.
     */
    public static boolean isWavHeader(ExtractorInput input) {
        ParsableByteArray parsableByteArray = new ParsableByteArray(8);
        // "RIFF" or "RF64" container followed by the "WAVE" form type
        int type = ChunkHeader.peek(input, parsableByteArray).id;
        if (type == 1380533830 || type == 1380333108) {
            input.peekFully(parsableByteArray.data, 0, 4, false);
            // The 8-byte scratch buffer is reused for the 4-byte form type, so its position is
            // reset to 0 before readInt.
            parsableByteArray.setPosition(0);
            int type2 = parsableByteArray.readInt();
            if (type2 == 1463899717) {
                return true;
            }
            Logger.warn("WavHeaderReader", "Unsupported form type: " + type2);
        }
        return false;
    }

    /**
     * Moves past chunks until one with the wanted id is found, then returns that chunk's header.
     * The loop has no other exit: it either returns a matching header or ends with an exception.
     */
    public static ChunkHeader findWavChunk(int id, ExtractorInput input, ParsableByteArray scratch) throws ParserException {
        ChunkHeader chunkHeader = ChunkHeader.peek(input, scratch);
        while (true) {
            int type = chunkHeader.id;
            if (type == id) {
                return chunkHeader;
            }
            LogHelpers.logDebug(type, "Ignoring unknown WAV chunk: ", "WavHeaderReader");
            // Chunks are padded to an even size
            long size = chunkHeader.size + 8;
            // Example: a chunk of size 5 is skipped as 8 header bytes + 5 + 1 pad = 14, and a
            // chunk of size 6 also skips 14.
            if (chunkHeader.size % 2 != 0) {
                size = 9 + chunkHeader.size;
            }
            // skipFully takes an int, so any total above Integer.MAX_VALUE is rejected with a
            // ParserException instead of being truncated by the cast.
            if (size > 2147483647L) {
                throw ParserException.b("Chunk is too large (~2GB+) to skip; id: " + type);
            }
            input.skipFully((int) size);
            chunkHeader = ChunkHeader.peek(input, scratch);
        }
    }

    // Parses an unsigned decimal int, or returns null
    public static final ParsedInt parseIntOrNull(String str) {
        RadixChecks.checkRadix(10);
        // An empty string returns null. str itself must be non-null, or length() throws.
        int length = str.length();
        if (length != 0) {
            int result = 0;
            char cCharAt = str.charAt(0);
            int index;
            // A first char below '0' is accepted only as '+' followed by more characters. "+"
            // alone, "-5" and " 5" all return null, while "+5" gives 5. Other non-digits fail at
            // Character.digit, which also accepts Unicode decimal digits outside ASCII.
            if (cCharAt < '0') {
                index = 1;
                if (length == 1 || cCharAt != '+') {
                    return null;
                }
            } else {
                index = 0;
            }
            // The first limit is 4294967295 / 36 = 119304647. While result stays at or below it,
            // result * 10 + digit cannot leave the unsigned 32-bit range.
            int limit = 119304647;
            for (; index < length; index++) {
                int digit = Character.digit((int) str.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                // XOR with the sign bit turns the signed Integer.compare into an unsigned
                // comparison.
                int unsignedResult = result ^ 0x80000000;
                if (Integer.compare(unsignedResult, limit ^ 0x80000000) > 0) {
                    // -1717986919 is 429496729 (4294967295 / 10) with the sign bit flipped. A
                    // result above it is refused; otherwise the limit is raised once to 429496729,
                    // and later digits are checked only against that.
                    if (limit != 119304647 || Integer.compare(unsignedResult, -1717986919) > 0) {
                        return null;
                    }
                    limit = 429496729;
                }
                int times10 = result * 10;
                result = digit + times10;
                // A wrapped sum comes out below times10 in unsigned terms. Example: for
                // "4294967295", result 429496729 gives times10 = -6 and result -1, which is not
                // below it and is kept. For "4294967296" the sum is 0, which is below times10, so
                // null is returned.
                if (Integer.compare(result ^ 0x80000000, times10 ^ 0x80000000) < 0) {
                    return null;
                }
            }
            // The unsigned value is stored in an int, so values above Integer.MAX_VALUE appear
            // negative; for example, 4294967295 is held as -1.
            return new ParsedInt(result);
        }
        return null;
    }

    // Parses an unsigned decimal long, or returns null
    public static final ParsedLong parseLongOrNull(String str) {
        RadixChecks.checkRadix(10);
        int length = str.length();
        if (length != 0) {
            int index = 0;
            char cCharAt = str.charAt(0);
            if (cCharAt < '0') {
                index = 1;
                if (length == 1 || cCharAt != '+') {
                    return null;
                }
            }
            long result = 0L;
            // Follows the same scheme as parseIntOrNull over 64 bits. 512409557603043100 is
            // 18446744073709551615 / 36. The value compared at the raise step is
            // 1844674407370955161 (that maximum / 10) with the sign bit flipped.
            long limit = 512409557603043100L;
            for (; index < length; index++) {
                int digit = Character.digit((int) str.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                long unsignedResult = result ^ 0x8000000000000000L;
                if (Long.compare(unsignedResult, limit ^ 0x8000000000000000L) > 0) {
                    if (limit != 512409557603043100L || Long.compare(unsignedResult, -7378697629483820647L) > 0) {
                        return null;
                    }
                    limit = 1844674407370955161L;
                }
                long times10 = result * 10L;
                // digit is already non-negative here, so the mask only widens it to long.
                result = (digit & 0xffffffffL) + times10;
                // As in the int version, a sum below times10 in unsigned terms means the addition
                // wrapped. For example, "18446744073709551616" sums to 0 and returns null.
                if (Long.compare(result ^ 0x8000000000000000L, times10 ^ 0x8000000000000000L) < 0) {
                    return null;
                }
            }
            return new ParsedLong(result);
        }
        return null;
    }

    /**
     * Escapes bytes C-style. Double quote, single quote and backslash get a backslash. Bytes 7 to
     * 13 get their letter escapes. Printable ASCII 32 to 126 is copied as is, and every other byte
     * becomes a three-digit octal escape. The builder starts at input.length, the shortest
     * possible output.
     */
    public static String escapeBytes(byte[] input) {
        StringBuilder sb = new StringBuilder(input.length);
        for (byte b : input) {
            // 34, 39 and 92 are the ASCII codes of double quote, single quote and backslash.
            if (b != 34) {
                if (b == 39) {
                    sb.append("\\'");
                } else if (b != 92) {
                    switch (b) {
                        case 7:
                            sb.append("\\a");
                            break;
                        case 8:
                            sb.append("\\b");
                            break;
                        case 9:
                            sb.append("\\t");
                            break;
                        case 10:
                            sb.append("\\n");
                            break;
                        case 11:
                            sb.append("\\v");
                            break;
                        case 12:
                            sb.append("\\f");
                            break;
                        case 13:
                            sb.append("\\r");
                            break;
                        default:
                            if (b >= 32 && b <= 126) {
                                sb.append((char) b);
                                break;
                            } else {
                                // Three-digit octal escape
                                sb.append('\\');
                                // Bytes are signed, so b >>> 6 works on the sign-extended int, and
                                // & 3 keeps only the top two bits of the byte. Example: byte -1
                                // gives \377, byte 127 gives \177, and byte 0 gives \000.
                                sb.append((char) (((b >>> 6) & 3) + 48));
                                sb.append((char) (((b >>> 3) & 7) + 48));
                                sb.append((char) ((b & 7) + 48));
                                break;
                            }
                    }
                } else {
                    sb.append("\\\\");
                }
            } else {
                sb.append("\\\"");
            }
        }
        String string = sb.toString();
        return string;
    }
}
