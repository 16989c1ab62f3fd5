/*
 * Exception handler element, registered under the given key, that discards every exception passed
 * to it.
 */
package unnamed;

public final class EmptyExceptionHandler extends AbstractElement implements ExceptionHandler {
    public EmptyExceptionHandler(ElementKey elementKey) {
        super(elementKey);
    }

    @Override
    public final void handleException(ContextElement contextElement, Throwable th) {
    }
}
