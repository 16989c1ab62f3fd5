/*
 * Adapts one u90 instance to the lf2 invoke() call: the byte fixed at construction selects which
 * static u90 method receives the stored instance, and that method's result is returned unchanged.
 */
package unnamed;

import com.inmobi.media.u90;

public final class AdUnitInvoker implements lf2 {
    /**
     * Fixed per instance, so each AdUnitInvoker always routes to the same method.
     */
    public final byte $caseId;
    public final u90 adUnit;

    public AdUnitInvoker(u90 unit, byte caseId) {
        this.$caseId = caseId;
        this.adUnit = unit;
    }

    @Override
    public final Object invoke() {
        byte b = this.$caseId;
        u90 unit = this.adUnit;
        // Codes 0 to 17 map to fixed methods that do not follow letter order; for example 2 calls
        // l and 10 calls c.
        switch (b) {
            case 0:
                return u90.a(unit);
            case 1:
                return u90.b(unit);
            case 2:
                return u90.l(unit);
            case 3:
                return u90.m(unit);
            case 4:
                return u90.n(unit);
            case 5:
                return u90.o(unit);
            case 6:
                return u90.p(unit);
            case 7:
                return u90.q(unit);
            case 8:
                return u90.r(unit);
            case 9:
                return u90.s(unit);
            case 10:
                return u90.c(unit);
            case 11:
                return u90.d(unit);
            case 12:
                return u90.e(unit);
            case 13:
                return u90.f(unit);
            case 14:
                return u90.g(unit);
            case 15:
                return u90.h(unit);
            case 16:
                return u90.i(unit);
            case 17:
                return u90.j(unit);
            // Every other byte, negatives included, lands here and calls k.
            default:
                return u90.k(unit);
        }
    }
}
