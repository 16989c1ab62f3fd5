/*
 * Shared UTF-8 Charset, looked up by name once when the class loads.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Charsets {

	public static final Charset UTF_8 = Charset.forName("UTF-8");

}
