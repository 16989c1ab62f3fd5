/*
 * Runs one of four LegacyShowUseCase entry points, chosen by the mode byte, on the stored
 * listeners and placement, and returns whatever that call returns.
 */
package unnamed;

import com.unity3d.ads.core.data.model.Listeners;
import com.unity3d.ads.core.domain.LegacyShowUseCase;

public final class LegacyShowTask implements Context2 {
    public final byte mode;
    public final Listeners listeners;
    public final String placement;

    public LegacyShowTask(Listeners listeners, String placement, byte mode) {
        this.mode = mode;
        this.listeners = listeners;
        this.placement = placement;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return LegacyShowUseCase.c(this.listeners, this.placement);
            }
            case 1: {
                return LegacyShowUseCase.d(this.listeners, this.placement);
            }
            case 2: {
                return LegacyShowUseCase.a(this.listeners, this.placement);
            }
            // Any mode other than 0, 1 or 2, negative values included, goes to b.
            default: {
                return LegacyShowUseCase.b(this.listeners, this.placement);
            }
        }
    }
}
