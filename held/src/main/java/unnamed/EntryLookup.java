/*
 * Looks up a Provider2 by its string name. Each implementation decides what a miss returns.
 */
package unnamed;

public interface EntryLookup {

    Provider2 lookup(String name);
}
