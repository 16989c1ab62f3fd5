/*
 * Marker subtype of Action that declares no members of its own.
 */
package unnamed;

public interface ActionHandle extends Action {
}
