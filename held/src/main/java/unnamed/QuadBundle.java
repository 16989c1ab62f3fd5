/*
 * Value holder for four ExperimentFlag references, any of which may be null. Equality and hashing
 * cover all four in field order.
 */
package unnamed;

public final class QuadBundle {

    public final ExperimentFlag first;
    public final ExperimentFlag second;
    public final ExperimentFlag third;
    public final ExperimentFlag fourth;

    public QuadBundle(ExperimentFlag first, ExperimentFlag second, ExperimentFlag third, ExperimentFlag fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || !(o instanceof QuadBundle)) return false;

        QuadBundle that = (QuadBundle) o;

        ExperimentFlag firstFlag = that.first;
        // Fields are compared from first to fourth, and the first mismatch returns false.
        if (!Checks.areEqual((ExperimentFlag) first, (ExperimentFlag) firstFlag)) return false;

        if (!Checks.areEqual((ExperimentFlag) second, that.second)) return false;

        if (!Checks.areEqual((ExperimentFlag) third, that.third)) return false;

        return Checks.areEqual((ExperimentFlag) fourth, that.fourth);
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme, with 0 for null fields, so the same flags in a different
        // order hash differently. For example, if only first is set with hash h, the result is h *
        // 29791, which is 31 cubed.
        int result = ((first != null) ? first.hashCode() : 0);
        result = 31 * result + ((second != null) ? second.hashCode() : 0);
        result = 31 * result + ((third != null) ? third.hashCode() : 0);
        result = 31 * result + ((fourth != null) ? fourth.hashCode() : 0);
        return result;
    }
}
