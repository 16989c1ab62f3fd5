/*
 * An event node that hands each event to its callback. The callback must be set before the first
 * event arrives.
 */
package unnamed;

public final class FlowEventHandler
extends ModifierNodeBase
implements EventNode
{
	public UnaryFunction callback;

		@java.lang.Override
	public final void onEvent(NodeEvent obj)
	{
		this.callback.invoke(obj);
	}
}
