package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** The content type of a row of a lazy list built from a list (kind 5: none, as items(list) gives by default). */
public final class ListItemProvider implements Function1 {
    public final List items;
    public final byte kind;

    public ListItemProvider(List items, byte kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return null;
    }
}
