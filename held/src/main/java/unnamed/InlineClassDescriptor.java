/*
 * Describes a type whose isInline always reports true, built by passing the name, the source and 1
 * to dj4. Equality is structural: another InlineClassDescriptor matches when its a value, its j
 * arrays, its element count, and each element's name and kind all match.
 */
package unnamed;

import java.util.Arrays;

public final class InlineClassDescriptor extends dj4 {
    public final boolean inline;

    public InlineClassDescriptor(String name, st2 source) {
        super(name, source, 1);
        this.inline = true;
    }

    @Override
    public final boolean isInline() {
        return this.inline;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InlineClassDescriptor)) {
            return false;
        }
        ue5 descriptor = (ue5) obj;
        if (this.a.equals(descriptor.h())) {
            InlineClassDescriptor other = (InlineClassDescriptor) obj;
            if (other.inline && Arrays.equals((ue5[]) this.j.getValue(), (ue5[]) other.j.getValue())) {
                int otherCount = descriptor.d();
                int count = this.c;
                if (count == otherCount) {
                    // Element names and kinds must match pairwise
                    for (int i = 0; i < count; i++) {
                        // Any mismatch in h() or getKind() at index i returns false at once. A
                        // count of 0 skips the loop and returns true.
                        if (!sx2.g(g(i).h(), descriptor.g(i).h()) || !sx2.g(g(i).getKind(), descriptor.g(i).getKind())) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 31;
    }
}
