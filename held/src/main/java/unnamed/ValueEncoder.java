/*
 * Dispatches a two-argument call on a kind byte fixed at construction. Kinds 0 to 24 take a
 * SaveScope and a value and reduce the value to plain parts: a raw field, a language tag,
 * Boolean.FALSE for a marker value, or a list whose nested values go back through TextSavers.save
 * with the matching saver and the same scope. Kind 25 emits a spacer into a UiComposer, and kinds
 * 26 and 27 join two lists. Kind 28 and every other kind return the first argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Each kind selects one conversion of a value into its saveable form.
public final class ValueEncoder implements Callable2 {
    public final byte kind;

    /**
     * The argument is ignored, so this constructor always yields kind 25, the spacer branch.
     */
    public ValueEncoder(int i) {
        this.kind = 25;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = 0;
        switch (this.kind) {
            case 0: {
                // In the plain unwrapping kinds the scope is cast but not used. The cast still
                // rejects a non-null first argument of another type with ClassCastException.
                SaveScope scope = (SaveScope) obj;
                return ((HyphenationValue) obj2).value;
            }
            case 1: {
                SaveScope scope = (SaveScope) obj;
                return ((FontStyleValue) obj2).value;
            }
            case 2: {
                SaveScope scope = (SaveScope) obj;
                return ((FontSynthesisValue) obj2).value;
            }
            case 3: {
                SaveScope scope = (SaveScope) obj;
                LinkItem link = (LinkItem) obj2;
                // A link saves as [url, saved styles], and the styles go through linkStylesSaver
                // under the same scope.
                return ListUtils.listOf(link.url, TextSavers.save(link.styles, TextSavers.linkStylesSaver, scope));
            }
            case 4: {
                SaveScope scope = (SaveScope) obj;
                PackedUnit unit = (PackedUnit) obj2;
                // The unspecified unit is NaN packed with kind 0. A unit equal to it saves as
                // Boolean.FALSE, so it never collides with the [number, saved kind] list used for
                // every other unit.
                long unspecified = UnitPacking.pack(Float.NaN, 0L);
                if (unit != null && PackedUnit.isSame(unit.packed, unspecified)) {
                    return Boolean.FALSE;
                }
                return ListUtils.listOf(PackedUnit.numberOf(unit.packed), TextSavers.save(new UnitKind(PackedUnit.kindOf(unit.packed)), TextSavers.unitKindSaver, scope));
            }
            case 5: {
                SaveScope scope = (SaveScope) obj;
                long bits = ((UnitKind) obj2).bits;
                // Only two kind bit patterns get codes: 8589934592 (1L << 33) saves as 0 and
                // 4294967296 (1L << 32) saves as 1. Any other pattern saves as Boolean.FALSE.
                return UnitKind.isSame(bits, 8589934592L) ? Integer.valueOf(0) : UnitKind.isSame(bits, 4294967296L) ? (Object) Integer.valueOf(1) : Boolean.FALSE;
            }
            case 6: {
                SaveScope scope = (SaveScope) obj;
                AnnotationRange range = (AnnotationRange) obj2;
                Object item = range.item;
                // Saved as [encoded item, start, end, tag]. Only the item goes through a saver;
                // the range bounds and the tag are stored raw.
                return ListUtils.listOf(TextSavers.save((AnnotationItem) item, TextSavers.annotationSaver, scope), range.start, range.end, range.tag);
            }
            case 7: {
                SaveScope scope = (SaveScope) obj;
                PackedOffset offset = (PackedOffset) obj2;
                // An offset equal to this fixed packed value saves as Boolean.FALSE. Any other
                // offset splits into [high 32 bits, low 32 bits], each reinterpreted as float
                // bits; for example, packed 0x3F80000040000000 gives [1.0, 2.0].
                if (offset != null && PackedOffset.isSame(offset.packed, 9205357640488583168L)) {
                    return Boolean.FALSE;
                }
                return ListUtils.listOf(Float.valueOf(Float.intBitsToFloat((int) (offset.packed >> 32))), Float.valueOf(Float.intBitsToFloat((int) (offset.packed & 4294967295L))));
            }
            case 8: {
                SaveScope scope = (SaveScope) obj;
                List list = ((LocaleListValue) obj2).locales;
                // The list is presized to the locale count, and locales are saved in list order
                // with localeSaver. An empty locale list gives an empty list.
                ArrayList arrayList = new ArrayList<>(list.size());
                int size = list.size();
                while (i < size) {
                    arrayList.add(TextSavers.save((LocaleValue) list.get(i), TextSavers.localeSaver, scope));
                    i++;
                }
                return arrayList;
            }
            case 9: {
                SaveScope scope = (SaveScope) obj;
                // Kept as the BCP 47 language tag; for example, a US English locale gives en-US.
                return ((LocaleValue) obj2).locale.toLanguageTag();
            }
            case 10: {
                SaveScope scope = (SaveScope) obj;
                LineHeightSetting setting = (LineHeightSetting) obj2;
                // Three parts in fixed order: alignment, trim, mode. Each raw field is first
                // wrapped in its value type so that its own saver can take it.
                return ListUtils.listOf(TextSavers.save(new LineAlignment(setting.alignment), TextSavers.lineAlignmentSaver, scope), TextSavers.save(new LineTrim(setting.trim), TextSavers.lineTrimSaver, scope), TextSavers.save(new LineMode(setting.mode), TextSavers.lineModeSaver, scope));
            }
            case 11: {
                SaveScope scope = (SaveScope) obj;
                return ((LineAlignment) obj2).value;
            }
            case 12: {
                SaveScope scope = (SaveScope) obj;
                return ((LineTrim) obj2).value;
            }
            case 13: {
                SaveScope scope = (SaveScope) obj;
                return ((LineMode) obj2).value;
            }
            case 14: {
                SaveScope scope = (SaveScope) obj;
                ClickableItem clickable = (ClickableItem) obj2;
                // Same shape as a link, [tag, saved styles], with the tag in place of the url.
                return ListUtils.listOf(clickable.tag, TextSavers.save(clickable.styles, TextSavers.linkStylesSaver, scope));
            }
            case 15: {
                SaveScope scope = (SaveScope) obj;
                AnnotationItem item = (AnnotationItem) obj2;
                AnnotationKind annotationKind;
                // The first matching instanceof wins, so a class that extends an earlier listed
                // type is tagged as that earlier kind.
                if (item instanceof ParagraphStyleItem) {
                    annotationKind = AnnotationKind.Paragraph;
                } else if (item instanceof SpanStyleItem) {
                    annotationKind = AnnotationKind.Span;
                } else if (item instanceof VerbatimTtsItem) {
                    annotationKind = AnnotationKind.VerbatimTts;
                } else if (item instanceof UrlItem) {
                    annotationKind = AnnotationKind.Url;
                } else if (item instanceof LinkItem) {
                    annotationKind = AnnotationKind.Link;
                } else if (item instanceof ClickableItem) {
                    annotationKind = AnnotationKind.Clickable;
                } else if (item instanceof StringItem) {
                    annotationKind = AnnotationKind.String;
                } else {
                    // Any other subtype goes to noBranchMatched, and the null return is reached
                    // only if that call returns normally.
                    WhenErrors.noBranchMatched();
                    return null;
                }
                Object value;
                // The ordinal cases pair with the casts below, so they rely on AnnotationKind
                // ordinals 0 to 6 running Paragraph, Span, VerbatimTts, Url, Link, Clickable,
                // String. A different order would hand an item to the wrong saver and fail its
                // cast.
                switch (annotationKind.ordinal()) {
                    case 0:
                        value = TextSavers.save((ParagraphStyleItem) item, TextSavers.paragraphSaver, scope);
                        break;
                    case 1:
                        value = TextSavers.save((SpanStyleItem) item, TextSavers.spanSaver, scope);
                        break;
                    case 2:
                        value = TextSavers.save((VerbatimTtsItem) item, TextSavers.verbatimTtsSaver, scope);
                        break;
                    case 3:
                        value = TextSavers.save((UrlItem) item, TextSavers.urlSaver, scope);
                        break;
                    case 4:
                        value = TextSavers.save((LinkItem) item, TextSavers.linkSaver, scope);
                        break;
                    case 5:
                        value = TextSavers.save((ClickableItem) item, TextSavers.clickableSaver, scope);
                        break;
                    case 6:
                        value = ((StringItem) item).value;
                        break;
                    default:
                        Unreachable.fail();
                        return null;
                }
                // The kind comes first, so every annotation type has the shape [kind, encoded
                // value].
                return ListUtils.listOf(annotationKind, value);
            }
            case 16: {
                SaveScope scope = (SaveScope) obj;
                return ((VerbatimTtsItem) obj2).verbatim;
            }
            case 17: {
                SaveScope scope = (SaveScope) obj;
                ParagraphStyleItem paragraph = (ParagraphStyleItem) obj2;
                TextAlignValue alignment = new TextAlignValue(paragraph.alignment);
                TextDirectionValue direction = new TextDirectionValue(paragraph.direction);
                PackedUnit lineHeight = new PackedUnit(paragraph.lineHeight);
                IndentValue defaultIndent = IndentValue.DEFAULT;
                LineHeightSetting defaultLineHeight = LineHeightSetting.DEFAULT;
                // Nine parts in fixed order: alignment, direction, line height, indent, platform
                // style, line height setting, line break, hyphenation, motion. Raw fields are
                // wrapped in value types before saving, while indent, platform style, line height
                // setting and motion are passed as they are.
                return ListUtils.listOf(TextSavers.save(alignment, TextSavers.alignmentSaver, scope), TextSavers.save(direction, TextSavers.directionSaver, scope), TextSavers.save(lineHeight, TextSavers.packedUnitSaver, scope), TextSavers.save(paragraph.indent, TextSavers.indentSaver, scope), TextSavers.save(paragraph.platformStyle, ExtraSavers.platformStyleSaver, scope), TextSavers.save(paragraph.lineHeightSetting, TextSavers.lineHeightSettingSaver, scope), TextSavers.save(new LineBreakValue(paragraph.lineBreak), ExtraSavers.lineBreakSaver, scope), TextSavers.save(new HyphenationValue(paragraph.hyphenation), TextSavers.hyphenationSaver, scope), TextSavers.save(paragraph.motion, ExtraSavers.motionSaver, scope));
            }
            case 18: {
                SaveScope scope = (SaveScope) obj;
                SpanStyleItem span = (SpanStyleItem) obj2;
                Object color = TextSavers.save(new ColorValue(span.colorSource.colorBits()), TextSavers.colorSaver, scope);
                Object fontSize = TextSavers.save(new PackedUnit(span.fontSize), TextSavers.packedUnitSaver, scope);
                FontWeightValue defaultWeight = FontWeightValue.DEFAULT;
                Object fontWeight = TextSavers.save(span.fontWeight, TextSavers.fontWeightSaver, scope);
                Object fontStyle = TextSavers.save(span.fontStyle, TextSavers.fontStyleSaver, scope);
                Object fontSynthesis = TextSavers.save(span.fontSynthesis, TextSavers.fontSynthesisSaver, scope);
                Object letterSpacing = TextSavers.save(new PackedUnit(span.letterSpacing), TextSavers.packedUnitSaver, scope);
                Object baselineShift = TextSavers.save(span.baselineShift, TextSavers.baselineShiftSaver, scope);
                Object transform = TextSavers.save(span.transform, TextSavers.transformSaver, scope);
                LocaleListValue defaultLocales = LocaleListValue.DEFAULT;
                // Fourteen parts in fixed order. The sixth is always -1 and font features are
                // stored raw. Color, taken from colorSource at save time, and background both go
                // through colorSaver.
                return ListUtils.listOf(color, fontSize, fontWeight, fontStyle, fontSynthesis, -1, span.fontFeatures, letterSpacing, baselineShift, transform, TextSavers.save(span.localeList, TextSavers.localeListSaver, scope), TextSavers.save(new ColorValue(span.background), TextSavers.colorSaver, scope), TextSavers.save(span.decoration, TextSavers.decorationSaver, scope), TextSavers.save(span.shadow, TextSavers.shadowSaver, scope));
            }
            case 19: {
                SaveScope scope = (SaveScope) obj;
                PlatformStyleValue style = (PlatformStyleValue) obj2;
                StateSaver unusedSaver = TextSavers.defaultSaver;
                // Saved as [value, saved kind], with the kind wrapped in PlatformKind first.
                return ListUtils.listOf(style.value, TextSavers.save(new PlatformKind(style.kind), ExtraSavers.platformKindSaver, scope));
            }
            case 20: {
                SaveScope scope = (SaveScope) obj;
                return ((PlatformKind) obj2).value;
            }
            case 21: {
                SaveScope scope = (SaveScope) obj;
                return ((LineBreakValue) obj2).value;
            }
            case 22: {
                SaveScope scope = (SaveScope) obj;
                MotionValue motion = (MotionValue) obj2;
                return ListUtils.listOf(TextSavers.save(new MotionMode(motion.mode), ExtraSavers.motionModeSaver, scope), motion.flag);
            }
            case 23: {
                SaveScope scope = (SaveScope) obj;
                return ((MotionMode) obj2).value;
            }
            case 24: {
                SaveScope scope = (SaveScope) obj;
                return ((WrappedValue) obj2).inner.toSaveable();
            }
            case 25: {
                // Here the first argument is a UiComposer rather than a scope. The call emits a
                // spacer with Layouts.sized(1) and returns NoResult.
                UiComposer composer = (UiComposer) obj;
                SpacerUi.spacer(Layouts.sized(1), composer);
                return NoResult.INSTANCE;
            }
            case 26: {
                List list = (List) obj;
                List list1 = (List) obj2;
                // A null first argument is replaced by the empty collection before
                // CollectionUtils.concat joins it with the second list.
                Collection collection = (Collection) (list == null ? EmptyItems.INSTANCE : list);
                return CollectionUtils.concat((Iterable) list1, collection);
            }
            case 27: {
                List list2 = (List) obj2;
                List list3 = (List) obj;
                if (list3 == null) {
                    // With no first list, the second list itself is returned, not a copy.
                    return list2;
                }
                // Otherwise a new list holds the first list's items followed by the second's, so
                // [a] and [b] give [a, b]. Neither input is changed.
                ArrayList arrayList2 = new ArrayList<>(list3);
                arrayList2.addAll(list2);
                return arrayList2;
            }
            case 28: {
                MergeValue first = (MergeValue) obj;
                return first;
            }
            default: {
                // Every kind outside 0 to 28 returns the first argument cast to Float, so a
                // non-null argument that is not a Float throws ClassCastException.
                Float f2 = (Float) obj;
                return f2;
            }
        }
    }

    /**
     * The byte is stored unchecked, so values outside 0 to 28 fall into the default branch.
     */
    public ValueEncoder(byte b) {
        this.kind = b;
    }
}
