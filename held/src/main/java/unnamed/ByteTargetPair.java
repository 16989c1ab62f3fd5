package unnamed;

/**
 * Pairs a byte value and a TorrentOwner target
 */
public final class ByteTargetPair {
    public final byte value;
    public final TorrentOwner target;

    /**
     * Parameters come as target then value, the reverse of the field order.
     */
    public ByteTargetPair(TorrentOwner target, byte value) {
        this.value = value;
        this.target = target;
    }

}
