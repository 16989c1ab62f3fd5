/*
 * Single-method factory that builds a ColdFlow from a KindSupplier.
 */
package unnamed;

public interface FlowFactory {
    ColdFlow createFlow(KindSupplier kindSupplier);
}
