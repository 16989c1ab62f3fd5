/*
 * Value object pairing a tag string with an optional QuadBundle of styles, with equality, hashing
 * and a string form derived from those fields.
 */
package unnamed;

public final class ClickableLinkAnnotation extends LinkAnnotation {
    public final String tag;
    public final QuadBundle styles;

    public ClickableLinkAnnotation(String str, QuadBundle quadBundle) {
        this.tag = str;
        this.styles = quadBundle;
    }

    @Override
    public final QuadBundle getStyles() {
        return this.styles;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickableLinkAnnotation)) {
            return false;
        }
        ClickableLinkAnnotation other = (ClickableLinkAnnotation) obj;
        // tag is dereferenced directly and so must be non-null, while styles compare null-safely
        // through Intrinsics.areEqual.
        if (!this.tag.equals(other.tag) || !Intrinsics.areEqual(this.styles, other.styles)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a tag hash of 7 with null styles gives (7 * 31 + 0) * 31 = 6727.
        int hashCode = this.tag.hashCode() * 31;
        QuadBundle quadBundle = this.styles;
        return (hashCode + (quadBundle != null ? quadBundle.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        // Only the tag is printed; styles are left out of the text.
        return StringFormatter.concat("LinkAnnotation.Clickable(tag=", this.tag, ")");
    }
}
