/*
 * Single-method callback that receives each Event it is given.
 */
package unnamed;

public interface EventCallback {
    void onEvent(Event event);
}
