/*
 * Represents one map entry whose key is a protobuf field descriptor and whose value can be
 * replaced. Entries sort by descriptor, while equality and hashing follow the usual Map.Entry
 * contract over key and value. Writes go through the owning SortedFieldMap's mutability check, so
 * the owner decides whether an entry may still change.
 */
package unnamed;

import com.google.protobuf.FieldSet$FieldDescriptorLite;

import java.util.Map;

public final class FieldSetEntry implements Map.Entry, Comparable {
    public final SortedFieldMap owner;
    public final FieldSet$FieldDescriptorLite descriptor;
    public Object value;

    public FieldSetEntry(SortedFieldMap owner, FieldSet$FieldDescriptorLite descriptor, Object value) {
        this.owner = owner;
        this.descriptor = descriptor;
        this.value = value;
    }

    @Override
    public int compareTo(Object obj) {
        // The cast means comparing with anything other than a FieldSetEntry throws
        // ClassCastException; ordering rests entirely on the descriptors' own compareTo.
        FieldSetEntry other = (FieldSetEntry) obj;
        FieldSet$FieldDescriptorLite key = descriptor;
        FieldSet$FieldDescriptorLite otherKey = other.descriptor;
        return key.compareTo(otherKey);
    }

    @Override
    public boolean equals(Object obj) {
        // Any Map.Entry can be equal to this one, not just a FieldSetEntry, as long as both key
        // and value match, with null equal only to null.
        if (obj != this) {
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                FieldSet$FieldDescriptorLite ownKey = descriptor;
                if (ownKey == null ? key == null : ownKey.equals(key)) {
                    Object thisValue = this.value;
                    Object otherValue = entry.getValue();
                    if (thisValue == null ? otherValue == null : thisValue.equals(otherValue)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public Object getKey() {
        return descriptor;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        FieldSet$FieldDescriptorLite key = descriptor;
        int keyHash = key == null ? 0 : key.hashCode();

        Object obj = value;

        // XOR of key and value hashes, with 0 for null, keeps hashCode consistent with equals
        // above across Map.Entry implementations.
        return keyHash ^ (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public Object setValue(Object obj) {
        // The mutability check runs before the old value is read or replaced, so if it throws, the
        // entry keeps its current value.
        owner.checkMutable();
        Object oldValue = value;
        value = obj;
        return oldValue;
    }

    @Override
    public String toString() {
        return "" + descriptor + "=" + value;
    }
}
