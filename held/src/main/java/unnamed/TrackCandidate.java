/*
 * Scores one track of a group against selection parameters and orders candidates by those scores.
 * The constructor derives every field once from the track's format (the inherited d), the
 * parameters and trackScore; compareSelection then compares two candidates key by key in a fixed
 * priority, and compareTo casts and delegates to it.
 */
package unnamed;

public final class TrackCandidate extends pe1 implements Comparable {
  public final boolean withinRendererCapabilities;
  public final int preferredLanguageIndex;
  public final int preferredLanguageScore;
  public final int maskedScore;
  public final boolean isDefault;
  public final boolean isForced;

  public final int labelScore;
  public final boolean isEligible;
  public final boolean hasCaptionFlag;

  public TrackCandidate(int groupIndex, ue6 group, int trackIndex, ke1 parameters, int trackScore, String language) {
    super(groupIndex, group, trackIndex);
    this.withinRendererCapabilities = k90.m(trackScore, false);
    int index;
    int selectionFlags = this.d.e;
    uv4 preferredLanguages = parameters.n;
    isDefault = (selectionFlags & 1) != 0;
    isForced = (selectionFlags & 2) != 0;

    // An empty preference list becomes a one-element list holding the empty string, so the loop
    // below still runs once.
    uv4 languagesToCheck = preferredLanguages.isEmpty() ? hr2.u("") : preferredLanguages;

    int languageIndex = Integer.MAX_VALUE;
    int languageScore = 0;
    // Takes the first preferred language with a positive re1.a score; with none, index stays
    // Integer.MAX_VALUE and score 0. Example: preferences [fr, en] and a track matching only en
    // give index 1.
    for (index = 0; index < languagesToCheck.d; ++index) {
      int score = re1.a(this.d, (String) languagesToCheck.get(index), false);
      if (score > 0) {
        languageIndex = index;
        languageScore = score;
        break;
      }
    }
    preferredLanguageIndex = languageIndex;
    preferredLanguageScore = languageScore;


    int roleFlags = this.d.f;
    short trackSelName = parameters.o;
    ca4 trackSelParams = re1.i;
    // Counts shared role bits, except that an exact nonzero match scores Integer.MAX_VALUE.
    // Example: roles 0b0110 against 0b0010 give 1; 0b0110 against 0b0110 give MAX_VALUE; roles 0
    // give 0.
    maskedScore = roleFlags == 0 || roleFlags != trackSelName ? Integer.bitCount(roleFlags & trackSelName) : Integer.MAX_VALUE;


    hasCaptionFlag = (this.d.f & 1088) != 0;

    boolean languageIsNull = re1.c(language) == null;
    labelScore = re1.a(this.d, language, languageIsNull);

    // At least one must hold: a language match, a role overlap with no preferred languages, the
    // default flag, or the forced flag with a positive label score.
    int booleanCount = (preferredLanguageScore > 0 || (preferredLanguages.isEmpty() && maskedScore > 0) || isDefault || (isForced && labelScore > 0)) ? 1 : 0;
    // trackScore must also pass k90.m under parameters.w.
    this.isEligible = k90.m(trackScore, parameters.w) && booleanCount != 0;
  }

  @Override
  public final int a() {
    return this.isEligible ? 1 : 0;
  }
  @Override
  public final boolean b(pe1 candidate) {
    return false;
  }

  public final int compareSelection(TrackCandidate other) {
    boolean thisSupported = this.withinRendererCapabilities;
    boolean otherSupported = other.withinRendererCapabilities;
    // A later key decides only when all earlier ones tie: capability, language index under q14.c,
    // language score, role score, default flag, forced flag, label score.
    cs0 comparisonChain = cs0.a.c(thisSupported, otherSupported);
    Integer thisLanguageIndex = this.preferredLanguageIndex;
    Integer otherLanguageIndex = other.preferredLanguageIndex;
    q14 naturalOrder = q14.b;
    q14 reverseOrder = q14.c;
    comparisonChain = comparisonChain.b(thisLanguageIndex, otherLanguageIndex, reverseOrder);
    int thisLanguageScore = this.preferredLanguageScore;
    int otherLanguageScore = other.preferredLanguageScore;
    comparisonChain = comparisonChain.a(thisLanguageScore, otherLanguageScore);
    int thisMaskedScore = this.maskedScore;
    int otherMaskedScore = other.maskedScore;
    comparisonChain = comparisonChain.a(thisMaskedScore, otherMaskedScore);
    boolean thisDefault = this.isDefault;
    boolean otherDefault = other.isDefault;
    comparisonChain = comparisonChain.c(thisDefault, otherDefault);
    // The ordering for the forced flag depends only on whether this candidate has a language
    // match.
    q14 isForcedOrder = thisLanguageScore != 0 ? reverseOrder : naturalOrder;
    boolean thisForced = this.isForced;
    boolean otherForced = other.isForced;
    comparisonChain = comparisonChain.b(thisForced, otherForced, isForcedOrder);
    int thisLabelScore = this.labelScore;
    int otherLabelScore = other.labelScore;
    comparisonChain = comparisonChain.a(thisLabelScore, otherLabelScore);
    // Caption flags are compared only when this candidate shares no role bits with the parameters.
    if (thisMaskedScore == 0) {
      boolean thisCaption = this.hasCaptionFlag;
      boolean otherCaption = other.hasCaptionFlag;
      comparisonChain = comparisonChain.d(thisCaption, otherCaption);
    }
    return comparisonChain.e();
  }

  @Override
  public final int compareTo(Object o) {
    TrackCandidate o1 = (TrackCandidate) o;
    // A non-TrackCandidate argument fails the cast with ClassCastException.
    return compareSelection(o1);
  }
}
