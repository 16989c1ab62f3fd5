/*
 * Named digest algorithms with three shared constants; toString returns the stored name exactly as
 * given, such as SHA256.
 */
package unnamed;

public final class DigestAlgorithm {
    public static final DigestAlgorithm SHA256 = new DigestAlgorithm("SHA256");
    public static final DigestAlgorithm SHA384 = new DigestAlgorithm("SHA384");
    public static final DigestAlgorithm SHA512 = new DigestAlgorithm("SHA512");
    public final String algorithm;

    public DigestAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public final String toString() {
        return this.algorithm;
    }
}
