package unnamed;

import android.view.View;

/**
 * Factory for creating DecoderInput instances from Views.
 * Provides a simple way to convert a View into a DecoderInput object.
 */
public final class ViewConstructorReference extends FunctionReference implements UnaryFunction {

    /**
     * Shared instance describing the one-argument View constructor of DecoderInput as a function
     * of arity 1.
     */
    public static final ViewConstructorReference VIEW_CONSTRUCTOR = new ViewConstructorReference(1, DecoderInput.class, "<init>", "<init>(Landroid/view/View;)V", 0);

    public ViewConstructorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a View; each call builds a new DecoderInput.
        View view = (View) o;
        return new DecoderInput(view);
    }
}
