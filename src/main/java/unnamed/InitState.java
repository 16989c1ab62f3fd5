/*
 * Five initialization states, declared in the order NOT_STARTED, INITIALIZING, COMPLETE, TIMED_OUT
 * and FAILED.
 */
package unnamed;

public enum InitState
{
    NOT_STARTED,
    INITIALIZING,
    COMPLETE,
    TIMED_OUT,
    FAILED
}
