/*
 * Binds a function to an ActionState so that invoke calls the function on that state, ignores the
 * function's result and always returns Unit.INSTANCE.
 */
package unnamed;

public final class BoundInvoker implements Context2 {
	public final UnaryFunction action;
	public final ActionState state;

	public BoundInvoker(final UnaryFunction action, final ActionState state) {
		this.action = action;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		this.action.invoke((Object)this.state);
		return Unit.INSTANCE;
	}
}
