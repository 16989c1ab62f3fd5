/*
 * Named hash algorithm with three shared SHA-2 instances. toString returns the bare name.
 */
package unnamed;

public final class HashAlgorithm {
    public final String name;

    public HashAlgorithm(String name) {
        this.name = name;
    }

    /**
     * No equals override, so separately built instances with the same name are never equal.
     */
    public static final HashAlgorithm SHA256 = new HashAlgorithm("SHA256");

    public static final HashAlgorithm SHA384 = new HashAlgorithm("SHA384");

    public static final HashAlgorithm SHA512 = new HashAlgorithm("SHA512");

    @Override
    public final String toString() {
        return name;
    }
}
