/*
 * Five shared Preset constants. Each pairs an encoder built from one of bytes 19 to 23 and a
 * decoder built from one of bytes 12 to 16, and all five share the same third argument, 17.
 */
package unnamed;

public abstract class Presets {

	public static final Preset primaryPreset = new Preset( new ValueEncoder((byte) 19),  new ValueDecoder((byte) 12), (byte) 17);
	public static final Preset secondaryPreset = new Preset( new ValueEncoder((byte) 20),  new ValueDecoder((byte) 13),  (byte) 17);
	public static final Preset tertiaryPreset = new Preset( new ValueEncoder((byte) 21),  new ValueDecoder((byte) 14),  (byte) 17);
	public static final Preset quaternaryPreset = new Preset( new ValueEncoder((byte) 22),  new ValueDecoder((byte) 15),  (byte) 17);
	public static final Preset quinaryPreset = new Preset( new ValueEncoder((byte) 23),  new ValueDecoder((byte) 16),  (byte) 17);
	
}
