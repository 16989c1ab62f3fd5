/*
 * Runnable with two modes, picked by the constructor through the type field; the four object
 * fields play different roles in each mode. Mode 0 removes an element from a set and, if it was
 * present and not in the excluded set, passes it to each subscriber in the list held by the state.
 * Mode 1 acts only while a boolean state is true: it launches a job for a pending show action,
 * runs the submit action if the flag is still true, and then clears the flag.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public final class CleanupAction implements Action
{
    public final byte type;

    public final Object set;
    public final Object element;
    public final Object excluded;
    public final MutableState2 listProvider;

    public CleanupAction(final ComposableAction submitAction, final MutableState2 firstRun, final MutableState2 pendingClick, final CoroutineScope2 scope)
    {
        type = 1;
        this.set = submitAction;
        this.listProvider = firstRun;
        this.excluded = pendingClick;
        this.element = scope;
    }

    public CleanupAction(final Set set, final Object element, final Set excluded, final MutableState2 listProvider)
    {
        type = 0;
        this.set = set;
        this.element = element;
        this.excluded = excluded;
        this.listProvider = listProvider;
    }

    @Override
    public final void run()
    {
        switch (type)
        {
            case 0:
            {
                // remove() runs first because its result tells whether the element was present,
                // and the element is removed even when it is excluded.
                final boolean shouldContinue = ((Set) set).remove(element);
                if ((!((Set) excluded).contains(element)) && shouldContinue)
                {
                    final List value = (List) listProvider.getValue();
                    if (value instanceof RandomAccess)
                    {
                        // Random-access lists are walked by index from last to first; other lists
                        // are copied with toList and walked from first to last over that snapshot.
                        for (int index = ((Collection) value).size() - 1; index >= 0; --index)
                        {
                            ((Subscriber) value.get(index)).handler.invoke(element);
                        }
                    }
                    else
                    {
                        for (final Subscriber subscriber : (List<Subscriber>) CollectionsKt.toList((Iterable) value))
                        {
                            subscriber.handler.invoke(element);
                        }
                    }
                }
                return;
            }
            default:
                if ((Boolean) listProvider.getValue())
                {
                    final ShowAction value = (ShowAction) ((MutableState2) excluded).getValue();
                    if (value != null)
                    {
                        CoroutineDelayKt.launch((CoroutineScope2) element, null, new ShowActionJob(value, null, (byte) 0), 3);
                    }
                    // The flag is read again, so the submit action runs only if it is still true
                    // after the launch.
                    if ((Boolean) listProvider.getValue())
                    {
                        ((ComposableAction) set).invoke();
                    }
                    // The flag is cleared last, so a second run() does nothing until the state is
                    // set true again.
                    listProvider.setValue(Boolean.FALSE);
                }
                return;
        }
    }
}
