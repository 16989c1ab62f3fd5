/*
 * Holds one shared array of twelve int ids, listed in ascending order and read by index.
 */
package unnamed;

public abstract class AttributeIds {
    public static final int[] attributeIds = {
        16842948,
        16842987,
        16842993,
        2130969141,
        2130969142,
        2130969143,
        2130969144,
        2130969145,
        2130969366,
        2130969863,
        2130969953,
        2130969974};
}
