/*
 * Deferred callback tied to a TextInputController. Its kind byte picks what a call does: report
 * whether the owner is editable, select the owner's whole text and push it out, or run the owner's
 * optional onAction.
 */
package unnamed;

public final class DeferredAction implements Context2 {
    public final TextInputController owner;
    public final byte kind;

    public DeferredAction(TextInputController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        TextInputController owner = this.owner;
        switch (kind) {
            case 0: {
                // Kind 0 returns the negation of readOnly, boxed as a Boolean.
                boolean isEnabled = !owner.readOnly;
                return isEnabled;
            }

            case 1: {
                // select the whole text
                StateHolder3 state = TextInputController.createValue(owner.currentValue().content, TextRanges.of(0, owner.currentValue().content.text.length()));

                owner.onValueChange.invoke(state);
                // The selection is read back from the state that was sent to onValueChange, so
                // lastSelection and lastValue match it. refresh(true) runs only after both fields
                // are updated.
                long position = state.selection;
                owner.lastSelection = new Cursor2(position);
                owner.lastValue = StateHolder3.copy(owner.lastValue, null, position, 5);
                owner.refresh(true);
                return unit;
            }

            // Every kind other than 0 or 1 lands here. A null onAction is skipped, and Unit is
            // still returned.
            default: {
                Context2 action = owner.onAction;
                if (action != null) action.invoke();
                return unit;
            }
        }
    }
}
