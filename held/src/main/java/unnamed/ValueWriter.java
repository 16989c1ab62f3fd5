/*
 * Writes one primitive into a PrimitiveEncoderContext. Kind 0 casts the value to String for
 * addString; every other kind casts it to Boolean for addBoolean.
 */
package unnamed;

import java.io.IOException;

public final class ValueWriter implements PrimitiveEncoder {
	public final byte kind;

	public ValueWriter(byte b) {
		this.kind = b;
	}

	@Override
	public final void encode(Object value, Object context) throws IOException {
		final byte kind = this.kind;
		if (kind == 0) {
			final String s = (String)value;
			context = (PrimitiveEncoderContext)context;
			((PrimitiveEncoderContext)context).addString(s);
		}
		else {
			value = (Boolean)value;
			((PrimitiveEncoderContext)context).addBoolean((Boolean)value);
		}
	}
}
