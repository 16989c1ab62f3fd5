package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The missing network interface banner's button (kind 25): the network settings, with the interface setting shown. */
public final class SingleArgLambda implements Function0 {
    public final Function2 openSettings;
    public final byte kind;

    public SingleArgLambda(Function2 openSettings, byte kind) {
        this.openSettings = openSettings;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return openSettings.invoke(ToggleNavKey.INSTANCE, "bind_network_interface");
    }
}
