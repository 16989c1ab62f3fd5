/*
 * Snapshot-backed mutable state whose value lives in a chain of StateRecords headed by record.
 * Reads go through SnapshotKt.readRecord. Writes compare against the current record using policy,
 * take a writable record under SnapshotKt.lock, and then notify the snapshot. mergeRecords decides
 * whether concurrent writes can be reconciled. When parcelled, the value is written followed by an
 * int code for the policy, and only three known policies can be encoded.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable implementation of a mutable state that can be saved and restored.
 * Supports different types of value policies for comparing and merging state changes.
 */
public final class ParcelableMutableState extends SnapshotState implements Parcelable, MutableStateMarker {
    public final SnapshotPolicy policy;

    public static final Parcelable.Creator<ParcelableMutableState> CREATOR = new ParcelableStateCreator((byte) 0);

    public StateRecord record;

    /**
     * Creates a new ParcelableMutableState with the given value and policy
     *
     * @param value  initial state value
     * @param policy comparison policy for state changes
     */
    public ParcelableMutableState(Object value, SnapshotPolicy policy) {
        this.policy = policy;
        Snapshot snapshot = SnapshotKt.currentSnapshot();
        StateRecord stateRecord = new StateRecord(snapshot.getId(), value);
        // Outside the global snapshot, a second record with id 1 is chained after the first, so
        // the initial value is also reachable through a record that does not belong to the
        // creating snapshot.
        if (!(snapshot instanceof GlobalSnapshot)) {
            stateRecord.next = new StateRecord(1L, value);
        }
        this.record = stateRecord;
    }

    @Override
    public final void setFirstRecord(StateRecordBase value) {
        this.record = (StateRecord) value;
    }

    @Override
    public final StateRecordBase getFirstRecord() {
        return this.record;
    }

    @Override
    public final StateRecordBase mergeRecords(StateRecordBase previous,
            StateRecordBase current, StateRecordBase applied) {
        StateRecord previous1 = (StateRecord) previous;
        StateRecord current1 = (StateRecord) current;
        StateRecord applied1 = (StateRecord) applied;
        // When current and applied are equivalent under the policy, current is kept. Otherwise the
        // method returns null and leaves the conflict unresolved.
        if (this.policy.equivalent(current1.value, applied1.value)) {
            return current;
        }
        return null;
    }

    @Override
    public final SnapshotPolicy getPolicy() {
        return this.policy;
    }

    @Override
    public final Object getValue() {
        return ((StateRecord) SnapshotKt.readRecord(this.record, this)).value;
    }

    @Override
    public final void setValue(Object value) {
        StateRecord stateRecord = (StateRecord) SnapshotKt.currentRecord(this.record, this);
        // An equivalent value is not written, so no record is created and notifyWrite is not
        // called. For example, setting an equal value under a structural policy does nothing.
        if (!this.policy.equivalent(stateRecord.value, value)) {
            StateRecord firstRecord = this.record;
            Snapshot snapshot;
            // The current snapshot is read and the writable record is taken under the same lock.
            // Notification runs after the lock is released.
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                ((StateRecord) SnapshotKt.writableRecord(firstRecord, this, snapshot, stateRecord)).value = value;
            }
            SnapshotKt.notifyWrite(snapshot, this);
        }
    }

    /**
     * Returns a string representation of the state
     *
     * @return formatted string with state value and hashcode
     */
    @Override
    public final String toString() {
        Object value = ((StateRecord) SnapshotKt.currentRecord(this.record, this)).value;
        int hashCode = hashCode();
        return "MutableState(value=" + value + ")@" + hashCode;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Object value = getValue();
        dest.writeValue(value);

        int policy;
        // Policies are matched by equality against three shared instances and encoded as 0, 1 or
        // 2, in that order, after the value.
        if (Intrinsics.areEqual(this.policy, ComposeRegistry.STRUCTURAL_POLICY)) {
            policy = 0;
        } else if (Intrinsics.areEqual(this.policy, ComposeRegistry.REFERENTIAL_POLICY)) {
            policy = 1;
        } else if (Intrinsics.areEqual(this.policy, ConfigKeys.NEVER_EQUAL_POLICY)) {
            policy = 2;
        } else {
            // Any other policy throws here. The return only ends the branch, so the int is never
            // written.
            Preconditions.throwIllegalState("Only known types of MutableState's SnapshotMutationPolicy are supported");
            return;
        }
        dest.writeInt(policy);
    }
}
