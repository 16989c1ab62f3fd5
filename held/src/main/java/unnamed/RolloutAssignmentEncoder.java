/*
 * Writes a rollout assignment as two named fields through the object encoder context, rolloutId
 * first and variantId second; the shared INSTANCE holds no state.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ValueEncoder {
  public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

  public static final FieldKey ROLLOUT_ID_DESCRIPTOR = FieldKey.of("rolloutId");
  public static final FieldKey VARIANT_ID_DESCRIPTOR = FieldKey.of("variantId");

  @Override
  public void encode(Object value, Object encoderContext) throws IOException {
    // Both casts throw ClassCastException if the value is not a RolloutEntryValue or the context
    // is not an EncoderContext.
    RolloutEntry rolloutAssignment = (RolloutEntry) value;
    EncoderContext objectEncoderContext = (EncoderContext) encoderContext;
    objectEncoderContext.add(ROLLOUT_ID_DESCRIPTOR, ((RolloutEntryValue) rolloutAssignment).rolloutId);
    objectEncoderContext.add(VARIANT_ID_DESCRIPTOR, ((RolloutEntryValue) rolloutAssignment).variantId);
  }
}
