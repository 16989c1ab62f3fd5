/*
 * Holds the Throwable that ended a future, and provides one shared FAILURE instance. Passing null
 * throws NullPointerException at t.getClass().
 */
package unnamed;

public final class FailedResult
{
    public static final FailedResult FAILURE;
    public final Throwable cause;
    
    static {
        FAILURE = new FailedResult(new FailureThrowable("Failure occurred while trying to finish a future.", (byte)0));
    }
    
    public FailedResult(final Throwable t) {
        final boolean generateCauses = FutureBase.GENERATE_CAUSES;
        t.getClass();
        this.cause = t;
    }
}
