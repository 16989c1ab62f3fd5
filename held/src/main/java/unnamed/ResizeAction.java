/*
 * Ignores the incoming changed flags. It renders with the captured enabled flag, target and
 * animated bit, and the flags it passes on come from mode with bit 0 set.
 */
package unnamed;

public final class ResizeAction
implements BinaryFunction
{
	public final byte mode;
public final boolean enabled;
	public final boolean animated;

	public final Context2 target;

	public ResizeAction(boolean bool, Context2 context2, int b, int b2)
	{
		super();
		this.enabled = bool;
		this.target = context2;
		this.mode =(byte) b;
		// Any nonzero b2 means animated.
		this.animated = b2 != 0;
	}

	@Override
	public final Object
	invoke(Object composerArg,
	Object changedArg)
	{
		Composer composer = (Composer) composerArg;
		int i = ((Integer) changedArg).intValue();
		{
			i = ComposeUtils.updateFlags(this.mode | 1);
			DurationBase.render(this.enabled, this.target, composer, (int) i, this.animated ? 1 : 0);
			Unit unit = Unit.INSTANCE;
			return unit;
		}
	}

}
