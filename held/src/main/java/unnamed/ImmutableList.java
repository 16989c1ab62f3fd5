/*
 * Random-access list base. Every subclass passes false to the superclass constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableList
		extends BaseList
		implements RandomAccess
{
	protected
	ImmutableList()
	{
		super(false);
	}
}
