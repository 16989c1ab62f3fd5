/*
 * Composable content lambda that chooses its drawing by a branch byte fixed at construction. It
 * reads the seeding-limits state, form state and options back out of untyped fields by casting
 * them. Branches 0 and 1 draw the same row, and branch 2 draws the panel. Any other byte returns
 * without drawing.
 */
package unnamed;

/**
 * What stays held of SeedingLimitsContent (src/main/java/unnamed/SeedingLimitsContent.java, whose default branch, the
 * details' seeding-limits section, is built): branches 0-2, the add screen's seeding-limits rows and panel. They draw
 * through ComposeRegistry.rowContent and ConfigKeys.panelContent with SeedingLimitsState, FormState and Options, which
 * no file holds; the add screen's info page edits the limits through DetailsContent and the first-commit editor.
 */
final class SeedingLimitsContentHeld {
    /**
     * Chooses the case in invoke. Values 0 and 1 both draw the row, 2 draws the panel, and any
     * other value draws nothing.
     */
    private final byte branch;
    private final boolean flagOne;
    private final boolean flagTwo;
    /**
     * These are stored as Object and cast back in invoke, so only the constructor's parameter
     * types keep those casts from failing.
     */
    private final Object primary;
    private final Object secondary;
    private final Object tertiary;

    public final Object invoke(Object composer, Object i) {
        switch (branch) {
            case 0: {
                SeedingLimitsState state = (SeedingLimitsState) primary;
                FormState formState = (FormState) secondary;
                Options options = (Options) tertiary;
                UiComposer composer2 = (UiComposer) composer;
                int i2 = (Integer) i;
                // The composer is asked whether to run this group, and the group is skipped when
                // it says no. For example, i2 = 2 gives shouldRun(0, false) and i2 = 3 gives
                // shouldRun(1, true).
                if (!composer2.shouldRun(i2 & 1, (i2 & 3) != 2)) {
                    composer2.skipGroup();
                } else {
                    // Both flags and the cast state are passed on, with null as the fourth
                    // argument and zero for both floats.
                    ComposeRegistry.rowContent.drawRow(this.flagOne, this.flagTwo, state, null, formState, options, 0.0f, 0.0f, composer2, 100663296, 200);
                }
                return VoidResult.INSTANCE;
            }
            case 1: {
                SeedingLimitsState state = (SeedingLimitsState) primary;
                FormState formState = (FormState) secondary;
                Options options = (Options) tertiary;
                UiComposer composer2 = (UiComposer) composer;
                int i2 = (Integer) i;
                if (!composer2.shouldRun(i2 & 1, (i2 & 3) != 2)) {
                    composer2.skipGroup();
                } else {
                    ComposeRegistry.rowContent.drawRow(this.flagOne, this.flagTwo, state, null, formState, options, 0.0f, 0.0f, composer2, 100663296, 200);
                }
                return VoidResult.INSTANCE;
            }
            case 2: {
                SeedingLimitsState state = (SeedingLimitsState) primary;
                FormState formState = (FormState) secondary;
                Options options = (Options) tertiary;
                UiComposer composer2 = (UiComposer) composer;
                int i2 = (Integer) i;
                if (!composer2.shouldRun(i2 & 1, (i2 & 3) != 2)) {
                    composer2.skipGroup();
                } else {
                    ConfigKeys.panelContent.drawPanel(this.flagOne, this.flagTwo, state, formState, options, composer2, 114822144);
                }
                return VoidResult.INSTANCE;
            }
        }
        // Reached only when branch is not 0, 1 or 2.
        return VoidResult.INSTANCE;
    }

    /**
     * The branch byte is the last parameter, and it must be 0 to 2 for anything to be drawn.
     */
    public SeedingLimitsContentHeld(boolean flagOne, boolean flagTwo, SeedingLimitsState state, FormState formState, Options options, byte branch) {
        this.branch = branch;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.primary = state;
        this.secondary = formState;
        this.tertiary = options;
    }
}
