/*
 * Runnable that calls one of four static methods on the loader's class, passing it the stored
 * loader. The type byte picks the method: 0, 1 and 2 each have their own, and any other value
 * takes the default branch.
 */
package unnamed;

public final class DelayedActionRunnable implements Runnable
{
    public final byte type;

    public final com.inmobi.media.lo adLoader;

    public DelayedActionRunnable(final com.inmobi.media.lo adLoader, final byte type)
    {
        this.type = type;
        this.adLoader = adLoader;
    }

    @Override
    public final void run()
    {
        switch(type)
        {
            case 0:
                com.inmobi.media.lo.c(adLoader);
                break;
            case 1:
                com.inmobi.media.lo.a(adLoader);
                break;
            case 2:
                com.inmobi.media.lo.b(adLoader);
                break;
            default:
                com.inmobi.media.lo.e(adLoader);
        }
    }
}
