/*
 * An abstract, empty base that marks subclasses as Android Parcelable, leaving every Parcelable
 * method to them.
 */
package unnamed;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {}
