/*
 * Asks the owner whether the element currently in the ref is accepted under the stored flags. The
 * element is read on every check, so changes to the ref are seen.
 */
package unnamed;

public final class PredicateCheck
	implements ConditionCheck
{
	public final byte flags;
	public final NodeState2 owner;
	public final ObjectRef state;
	public PredicateCheck(NodeState2 obj, ObjectRef obj2, int b)
	{
		super();
		this.owner = obj;
		this.state = obj2;
		this.flags = (byte)b;
	}
	@Override
	public final boolean check()
	{
		return this.owner.accepts((NodeTarget) this.state.element, this.flags);
	}
}
