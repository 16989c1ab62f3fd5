/*
 * Discards all logging. Every level check answers false and debug and error do nothing, so callers
 * that test a level first skip building messages. INSTANCE is a shared instance, and getName
 * reports NOP.
 */
package unnamed;

import java.io.Serializable;

public final class NopLogger implements Logger, Serializable {
  public static final NopLogger INSTANCE = new NopLogger();

  @Override // unnamed.Logger
  public final boolean isTraceEnabled() {
    return false;
  }

  @Override // unnamed.Logger
  public final boolean isDebugEnabled() {
    return false;
  }

  @Override // unnamed.Logger
  public final boolean isInfoEnabled() {
    return false;
  }

  @Override // unnamed.Logger
  public final boolean isWarnEnabled() {
    return false;
  }

  @Override // unnamed.Logger
  public final void debug(String str) {
  }

  @Override // unnamed.Logger
  public final void error(String msg, Exception cause) {
  }

  @Override // unnamed.Logger
  public final boolean isErrorEnabled() {
    return false;
  }

  @Override // unnamed.Logger
  public final String getName() {
    return "NOP";
  }
}
