package unnamed;

import kotlin.jvm.functions.Function0;

/** The first value of a saved state, by kind: 3 false, 4 an empty text, 5 nothing (null). */
public final class StateInitializer implements Function0 {
    public final byte kind;
    public final com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits limits;
    public final boolean premium;

    public StateInitializer(byte kind) {
        this(null, false, kind);
    }

    /** Kind 3 with limits: the seeding-limits editor's action, which is PAUSE_TORRENT without premium. */
    public StateInitializer(com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits limits, boolean premium,
            byte kind) {
        this.kind = kind;
        this.limits = limits;
        this.premium = premium;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 3:
                if (limits != null) {
                    return StateFactory.mutableStateOf(com.welvano.flud.proto.SeedingLimitsKt.sanitizeAction(limits,
                            premium).getAction());
                }
                return StateFactory.mutableStateOf(Boolean.FALSE);
            case 4:
                return StateFactory.mutableStateOf("");
            default:
                return StateFactory.mutableStateOf(null);
        }
    }
}
