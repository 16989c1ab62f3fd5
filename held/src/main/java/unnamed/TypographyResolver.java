/*
 * Maps an integer code to a text style from a vi5 typography: some codes return one of its fields,
 * others a copy made by h25.b with ki5.i in chosen slots, and code 6 the fixed j25.a.
 * resolveStyleFromTheme reads the typography from the composer's dp3.a local first. Loading the
 * class passes a qf5 built with 29 to pt7.A in SYNCHRONIZED mode.
 */
package unnamed;

public abstract class TypographyResolver {
    static {
        qf5 initializer = new qf5((byte) 29);
        pt7.A(da3.SYNCHRONIZED, initializer);
    }

    public static final gi5 resolveStyle(vi5 typography, int i) {
        dn0 fallback = ro3.n;
        if (i == 1) {
            return typography.e;
        }
        if (i == 2) {
            return typography.g;
        }
        if (i == 0) {
            return typography.h;
        }
        if (i == 3) {
            return copyWithDefaults(typography.e);
        }
        if (i == 4) {
            return typography.a;
        }
        if (i == 5) {
            return copyWithDefaults(typography.a);
        }
        if (i == 6) {
            return j25.a;
        }
        if (i == 7) {
            return typography.d;
        }
        if (i == 9) {
            return typography.f;
        }
        if (i == 8) {
            sk1 defaultValue = ki5.i;
            // Code 8 copies d with ki5.i in the first and fourth slots after the style; code 10
            // below uses the second and third.
            return h25.b(typography.d, defaultValue, null, null, defaultValue, 6);
        }
        if (i == 11) {
            return copyWithDefaults(typography.d);
        }
        if (i == 12) {
            return typography.c;
        }
        // 13 falls through to the fallback style
        if (i != 13) {
            if (i == 14) {
                return typography.b;
            }
            if (i == 10) {
                sk1 defaultValue2 = ki5.i;
                return h25.b(typography.d, null, defaultValue2, defaultValue2, null, 9);
            }
        }
        // Reached by 13 and by any code not listed above, such as 15 or a negative value.
        return fallback;
    }

    public static final gi5 resolveStyleFromTheme(int i, yg2 composer) {
        return resolveStyle(((bp3) composer.j(dp3.a)).c, i);
    }

    /**
     * Copy with ki5.i in the third and fourth slots after the style; codes 3, 5 and 11 apply it to
     * e, a and d.
     */
    public static h25 copyWithDefaults(h25 style) {
        sk1 defaultValue = ki5.i;
        return h25.b(style, null, null, defaultValue, defaultValue, 3);
    }
}
