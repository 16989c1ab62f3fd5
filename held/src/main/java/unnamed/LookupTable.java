/*
 * Holds one static int table, sized by StatusBanners.combineOffsets and an arithmetic expression.
 * The static initializer sets its first four entries.
 */
package unnamed;

public abstract class LookupTable {
    public static final int[] TABLE;

    static {
        int[] iArr = new int[StatusBanners.combineOffsets(~1230674396 & 0x2c019804 | 0x53f82e98, 0x495a99dc & 0x2f019035 | 0x13ba0939,
                -1416023887, 564222280) ^ 1922018481 % 251243823];
        iArr[0] = 683283531;
        iArr[1] = 62512734;
        iArr[2] = 953384076;
        iArr[3] = 299757650;
        TABLE = iArr;
    }
}
