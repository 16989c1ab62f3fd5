/*
 * Success result wrapping one o71 payload, with value equality on that payload.
 */
package unnamed;

/**
 * A result signifying success.
 */
public final class SuccessResult extends oe3 {
    public final o71 mOutputData;

    /**
     * @param outputData Any result data
     */
    public SuccessResult(o71 outputData) {
        mOutputData = outputData;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Demands the exact same class; mOutputData must be non-null, since it is dereferenced
        // below.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SuccessResult that = (SuccessResult) o;
        return mOutputData.equals(that.mOutputData);
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with the class name so it differs from the payload's own hash while
        // staying consistent with equals.
        int result = SuccessResult.class.getName().hashCode();
        result = 31 * result + mOutputData.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Success {mOutputData=" + mOutputData + "}";
    }
}
