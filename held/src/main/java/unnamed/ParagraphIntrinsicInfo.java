/*
 * Value object tying a paragraph's intrinsics to a start index and an end index, with equality,
 * hashing and a readable string form.
 */
package unnamed;

public final class ParagraphIntrinsicInfo {
    public final ParagraphIntrinsics intrinsics;
    public final int startIndex;
    public final int endIndex;

    public ParagraphIntrinsicInfo(ParagraphIntrinsics paragraphIntrinsics, int i, int i2) {
        this.intrinsics = paragraphIntrinsics;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphIntrinsicInfo)) {
            return false;
        }
        ParagraphIntrinsicInfo other = (ParagraphIntrinsicInfo) obj;
        // Intrinsics compare by reference, not by equals, while the indices compare by value.
        if (this.intrinsics != other.intrinsics || this.startIndex != other.startIndex || this.endIndex != other.endIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The intrinsics hash times 31 is combined with startIndex through
        // CloseableUtils.combineHash, then the hash of endIndex is added.
        return Integer.hashCode(this.endIndex) + CloseableUtils.combineHash(this.startIndex, this.intrinsics.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
        sb.append(this.intrinsics);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", endIndex=");
        return CloseableUtils.appendAndBuild(sb, this.endIndex, ")");
    }
}
