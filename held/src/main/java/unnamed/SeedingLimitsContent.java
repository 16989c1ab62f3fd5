package unnamed;

import com.welvano.flud.proto.UserSettings$TorrentSettings$SeedingLimits;

/**
 * branch picks what invoke draws. primary, secondary and tertiary are cast to different types per
 * branch, so they must come from the constructor that sets that branch.
 */
public final class SeedingLimitsContent implements BinaryFunction {
    public final byte branch;
    public final Object primary;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Always selects the default branch. unusedFlag is not stored.
     */
    public SeedingLimitsContent(UserSettings$TorrentSettings$SeedingLimits limits, boolean flagOne, boolean flagTwo, Context2 arg1, SectionController controller, int unusedFlag) {
        this.branch = 3;
        this.primary = limits;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.secondary = arg1;
        this.tertiary = controller;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (branch) {
            case 0: {
                SeedingLimitsState state = (SeedingLimitsState) primary;
                FormState formState = (FormState) secondary;
                Options options = (Options) tertiary;
                UiComposer composer2 = (UiComposer) composer;
                int i2 = (Integer) i;
                // The low two bits of i drive the skip decision. When shouldRun says no, the group
                // is skipped and nothing is drawn.
                if (!composer2.shouldRun(i2 & 1, (i2 & 3) != 2)) {
                    composer2.skipGroup();
                } else {
                    ComposeRegistry.rowContent.drawRow(this.flagOne, this.flagTwo, state, null, formState, options, 0.0f, 0.0f, composer2, 100663296, 200);
                }
                return VoidResult.INSTANCE;
            }
            // Identical to branch 0.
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
            // Reached for branch 3 and any other value above 2. The incoming i is not read; a
            // fixed flag value is passed instead.
            default: {
                UserSettings$TorrentSettings$SeedingLimits limits = (UserSettings$TorrentSettings$SeedingLimits) primary;
                Context2 arg1 = (Context2) secondary;
                SectionController controller = (SectionController) tertiary;
                UiComposer composer2 = (UiComposer) composer;
                int nn = ChangedFlags.update(24577);
                TorrentUiUtils.SeedingLimitsSection(limits, this.flagOne, this.flagTwo, arg1, controller, composer2, nn);
                return VoidResult.INSTANCE;
            }
        }
    }

    /**
     * Meant for branches 0 to 2. Any other value reaches the default case, whose casts expect the
     * first constructor's types.
     */
    public SeedingLimitsContent(boolean flagOne, boolean flagTwo, SeedingLimitsState state, FormState formState, Options options, byte branch) {
        this.branch = branch;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.primary = state;
        this.secondary = formState;
        this.tertiary = options;
    }
}
