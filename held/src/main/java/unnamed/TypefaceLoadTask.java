/*
 * Loads a font through FontLoader with the stored key, context and style, meant to run on an
 * executor. Variant 0 wraps a single FontRequest in an unmodifiable one-item list. Any other
 * variant passes the request as a List and turns any Throwable into FontResult(-3).
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TypefaceLoadTask implements Callable {
  public final byte variant;
  public final Context context;
  public final String key;
  public final int style;
  public final Object request;

  public TypefaceLoadTask(String str, Context context, Object obj, int i, byte b) {
    this.variant = b;
    this.key = str;
    this.context = context;
    this.request = obj;
    this.style = i;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() {
    FontResult result;
    switch (this.variant) {
      case 0:
        Object[] requests = {(FontRequest) this.request};
        ArrayList list = new ArrayList<>(1);
        Object first = requests[0];
        // A null request fails here with NullPointerException. In variant 0, that and any loader
        // error reach the caller of call().
        Objects.requireNonNull(first);
        list.add(first);
        return FontLoader.loadFont(this.key, this.context, Collections.unmodifiableList(list), this.style);
      default:
        try {
          result = FontLoader.loadFont(this.key, this.context, (List) this.request, this.style);
        } catch (Throwable th) {
          // Only the list variant absorbs failures, reporting them as result code -3.
          result = new FontResult(-3);
        }
        return result;
    }
  }
}
