/*
 * Matcher that never finds a character: indexIn rejects a null sequence through getClass, then
 * always returns -1.
 */
package unnamed;

public final class NoneCharMatcher extends CharMatcher {
   public static final NoneCharMatcher INSTANCE = new NoneCharMatcher();

   @Override
   public final int indexIn(String sequence) {
      sequence.getClass();
      return -1;
   }

   @Override
   public final String toString() {
      return "CharMatcher.none()";
   }
}
