package unnamed;

/** Build switches: this is not the Amazon store build. */
public final class BuildFlags {
    public static final boolean isAmazonBuild = false;

    private BuildFlags() {
    }
}
