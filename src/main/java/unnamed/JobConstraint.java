/*
 * Three job constraints. Their ordinals follow the order they are declared in.
 */
package unnamed;

public enum JobConstraint
{
	NETWORK_UNMETERED,
DEVICE_IDLE,
DEVICE_CHARGING;
}
