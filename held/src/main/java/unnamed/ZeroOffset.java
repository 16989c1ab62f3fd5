/*
 * Supplies a DurationBase whose offset is always zero.
 */
package unnamed;

public final class ZeroOffset extends DurationBase {
  @Override
  public final long offset() {
    return 0L;
  }
}
