/*
 * Abstract j3 subtype that adds the RandomAccess marker, declaring fast indexed access for its
 * subclasses.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessList extends j3 implements RandomAccess, vn4 {
}
