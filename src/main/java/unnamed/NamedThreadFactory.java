/*
 * A thread factory that lets its delegate create each thread, then renames it by formatting
 * nameFormat in the root locale with the next counter value. The counter is shared by reference,
 * so factories given the same AtomicLong draw numbers from one sequence.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    
    public final AtomicLong counter;
    
  public final String nameFormat;
  
  public final ThreadFactory delegate;

  public NamedThreadFactory(ThreadFactory delegate, String nameFormat, AtomicLong count) {
    	this.delegate = delegate;
    	this.nameFormat = nameFormat;
    	this.counter = count;
  }

  @Override
	  public final Thread newThread(Runnable runnable) {
		  Thread thread = this.delegate.newThread(runnable);
		  if (thread == null)
		  {
			  // A null from the delegate is returned as is, and no counter value is used up.
			  return null;
		  }
		  String nameFormat = this.nameFormat;
		  Object[] args = new Object[1];
		  Objects.requireNonNull(this.counter);
		  // getAndIncrement gives each thread its own number, even when threads are created
		  // concurrently. Example: format "worker-%d" with the counter at 3 names the thread
		  // worker-3 and leaves the counter at 4.
		  args[0] = Long.valueOf(this.counter.getAndIncrement());
		  thread.setName(String.format(Locale.ROOT, nameFormat, args));
		  return thread;
	  }
}
