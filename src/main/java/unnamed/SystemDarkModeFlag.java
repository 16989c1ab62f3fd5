package unnamed;

/**
 * Whether premium is unlocked, for code that reads it without a SettingsRepository at hand (the seeding-limit
 * actions and the purchase check). The name came with the decompiled files; SettingsRepository keeps it
 * current.
 */
public final class SystemDarkModeFlag {
    public static volatile boolean enabled;

    private SystemDarkModeFlag() {
    }
}
