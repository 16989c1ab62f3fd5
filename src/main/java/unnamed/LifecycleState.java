/*
 * Five lifecycle states in declaration order, so ordinal comparisons rank DESTROYED lowest and
 * RESUMED highest.
 */
package unnamed;

public enum LifecycleState
{
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
