/*
 * Changes a TimeState according to mode. Mode 0 activates the state if it is not null. Mode 1
 * moves an afternoon hour back by 12. Any other mode moves a non-afternoon hour forward by 12.
 * Both shifts happen only when the current selection is selectable, and every mode returns Unit.
 */
package unnamed;

public final class OffsetAction
implements Context2
{
	public final byte mode;
public final TimeState target;

	public OffsetAction(TimeState target, byte mode){
		super();
		this.mode = mode;
		this.target = target;
	}
	@java.lang.Override
	public final Object invoke()
	{
		byte b = mode;
		Unit unit = Unit.INSTANCE;
		TimeState state = target;

switch (b){
	case (0):
	if (state != null)
	{
		state.setActive(true);
	}
	return (Unit)unit;
	case (1):
	if (TimeRules.isAfternoon(state)&&
		TimeRules.isSelectable(state, state.selection()))
	{
		// Example: hour 15 becomes 3.
		state.setHour(
			state.getHour()
				- 12);
	}
	return unit;
default:
if ((!TimeRules.isAfternoon(state)&&
	TimeRules.isSelectable(state, state.selection())))
{
	// Example: hour 9 becomes 21.
	state.setHour(
		state.getHour()
			+ 12);
}
	return unit;
}
	}
}
