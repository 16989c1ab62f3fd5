/*
 * Immutable pair of a clear byte array and an encrypted list. Equality, hashing and text form all
 * cover both fields, and the array is handled by content rather than by reference.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class ExperimentIds extends ExperimentIdsBase {

    public final byte[] clearBlob;
    public final ArrayList encryptedBlob;

    public ExperimentIds(byte[] clearBlob, ArrayList encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }


    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;

        if (o instanceof ExperimentIdsBase) {
            ExperimentIdsBase that = (ExperimentIdsBase) o;

            // Arrays.equals compares the bytes, so two instances holding distinct arrays with
            // equal contents compare equal.
            byte[] otherBlob = ((ExperimentIds) that).clearBlob;
            if (Arrays.equals(this.clearBlob, otherBlob)) {
                ArrayList blob = this.encryptedBlob;
                ExperimentIds otherExperiment = (ExperimentIds) that;
                // A null encryptedBlob equals only another null encryptedBlob.
                return (blob == null) ? (otherExperiment.encryptedBlob == null) : blob.equals(otherExperiment.encryptedBlob);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = Arrays.hashCode(this.clearBlob);
        // Starts from the array's content hash and mixes in the list hash, or 0 when the list is
        // null, with the multiplier 1000003. These are the same two fields that equals compares.
        int hash = (result ^ 1000003) * 1000003;

        ArrayList blob = this.encryptedBlob;
        return hash ^ ((blob == null) ? 0 : blob.hashCode());
    }

    @Override
    public final String toString() {
        return "ExperimentIds{clearBlob=" + Arrays.toString(this.clearBlob) + ", encryptedBlob=" + this.encryptedBlob + "}";
    }
}
