/*
 * One-method callback that turns a width, a height, a density and a layout direction into a long.
 */
package unnamed;

public interface ValueSolver {
    long solve(long width, long height, aw2 density, y53 layoutDirection);
}
