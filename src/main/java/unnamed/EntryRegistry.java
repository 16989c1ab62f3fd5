package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.navigation3.runtime.NavEntry;

import java.util.Map;

/**
 * The entry provider built from an EntryProviderBuilder (entryProvider's result): the NavEntry of a key, made once per
 * key and kept in entries.
 */
public final class EntryRegistry implements Function1 {
    public final kotlin.jvm.functions.Function1<Object, NavEntry<Object>> provider;
    public final Map<Object, NavEntry<Object>> entries;

    public EntryRegistry(EntryProviderBuilder builder, Map entries, byte kind) {
        this.provider = builder.scope.build();
        this.entries = entries;
    }

    @Override
    public Object invoke(Object key) {
        NavEntry<Object> entry = entries.get(key);
        if (entry == null) {
            entry = provider.invoke(key);
            entries.put(key, entry);
        }
        return entry;
    }
}
