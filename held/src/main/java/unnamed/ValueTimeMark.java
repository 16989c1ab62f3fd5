/*
 * A time mark that wraps one monotonic clock reading, with elapsed time, ordering and equality all
 * based on that reading. Infinite readings go through ResourceKt.infiniteOf and Dispatchers.negate
 * instead of being subtracted.
 */
package unnamed;

public final class ValueTimeMark
implements TimeMark, Comparable
{
    public final long reading;

    public ValueTimeMark(long reading){
super();
		this.reading = reading;
	}

	// A reading of Long.MAX_VALUE or Long.MIN_VALUE stands for an infinite mark.
	public static long elapsedSince(long reading){
                long now = MonotonicClock.read();
                // (reading - 1) | 1 equals Long.MAX_VALUE only when reading is MAX_VALUE, or
                // MIN_VALUE, where reading - 1 wraps around to MAX_VALUE. For example, reading 5
                // gives 4 | 1 = 5.
                return (((reading) -1) |1) == Long.MAX_VALUE ? Dispatchers.negate(ResourceKt.infiniteOf(reading)) : ResourceKt.difference(now, reading);
	}
	public static final long differenceBetween(long timeSource, long otherTimeSource){
		int n = MonotonicClock.clockKind;
		// An infinite other mark takes priority: two equal infinite readings give zero, and
		// otherwise the result is the negated infinity of the other reading.
		if ((otherTimeSource -1 |1) == Long.MAX_VALUE){
		long result;
			if (timeSource == otherTimeSource){
				DurationCompanion companion = Dispatchers.COMPANION;
				result = 0;
			} else{
				result = Dispatchers.negate(ResourceKt.infiniteOf(otherTimeSource));
			}
		return result;
				}
		// When only this mark is infinite, the result is its own infinity.
		if ((timeSource -1 |1) == Long.MAX_VALUE){
		return ResourceKt.infiniteOf(timeSource);}
		long difference = ResourceKt.difference(timeSource,otherTimeSource );return difference;
	}

	@java.lang.Override
	public final long elapsed()
	{
		return elapsedSince(reading);
	}

	@java.lang.Override
	public final int compareTo(Object obj)
	{
		ValueTimeMark other = (ValueTimeMark) obj;
		other.getClass();
		// Orders two marks by the sign of their difference, so infinite readings are ordered by
		// the sign of their infinity, not by raw subtraction.
		return Dispatchers.compare(ValueTimeMark.differenceBetween(this.reading, other.reading), 0L);
	}

	@java.lang.Override
	public final boolean equals(java.lang.Object obj)
	{
		if (obj instanceof ValueTimeMark)
		{
			long anotherLong = ((ValueTimeMark) obj).reading;
			// Equality and hashCode both use only the raw reading, so they stay consistent with
			// each other.
			return reading == anotherLong;
		}
		return false;
	}

	@java.lang.Override
	public final int hashCode()
	{
		return Long.hashCode(reading);
	}

	@java.lang.Override
	public final java.lang.String toString()
	{
		return "ValueTimeMark(reading=" +
	reading + ')';
	}


}
