/*
 * Receives the result code of an Android PixelCopy request and forwards it, with the two stored
 * objects, to one of two static handlers chosen by the type byte. 0 picks the first handler and
 * any other value picks the second. The objects are cast to that handler's types only when the
 * copy finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener
{
    public final byte type;
    public final Object owner;
    public final Object bitmap;

    public PixelCopyListener(final Object owner, final Object bitmap, final byte type)
    {
        this.type = type;
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(final int copyResult)
    {
        switch (type)
        {
            case 0:
                com.vungle.ads.internal.util.j.a((ComposableProvider) owner, (Bitmap) bitmap, copyResult);
                break;
            default:
                com.inmobi.media.x10.a((CaptureCallback) owner, (com.inmobi.media.x10) bitmap, copyResult);
        }
    }
}
