/*
 * Declares one abstract draw step that takes a float, a long and a qn.
 */
package unnamed;

public abstract class FloatLongDrawer
{
    public abstract void draw(final float p0, final long p1, final qn p2);
}
