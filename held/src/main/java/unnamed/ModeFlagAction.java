package unnamed;

/**
 * Action that sets the target's flag when the mode value is 1.
 */
public final class ModeFlagAction implements EventConsumer {

    public final byte mode;

    public ModeFlagAction(ComposeContext composeContext, int mode, ParamHolder param, ParamHolder actionType) {
        // The cast keeps only the low 8 bits, so 257 also becomes 1 and sets the flag.
        this.mode = (byte) mode;
    }

    /**
     * Sets the flag to true when mode = 1
     *
     * @param event State change event
     */
    @Override
    public final void invoke(Object event) {
        ModalState state = (ModalState) event;
        // Any other mode leaves the flag unchanged; it is never cleared here.
        if (this.mode == 1) { state.marked = true; }
    }
}
