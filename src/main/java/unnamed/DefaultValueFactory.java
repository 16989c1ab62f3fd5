package unnamed;

import kotlin.jvm.functions.Function0;

/** The default of the theme's extras locals: none outside DynamicMaterialTheme. */
public final class DefaultValueFactory implements Function0 {
    public final byte kind;

    public DefaultValueFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
