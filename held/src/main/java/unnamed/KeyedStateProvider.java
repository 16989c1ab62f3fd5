/*
 * Forwards resolve, containsKey, lookupValue and asMap to a ProviderMap built from the given map
 * and the wrapped provider. Before asMap returns the registry's map, it walks the slotTable and
 * calls renderer.remove on each key it finds occupied. renderContent works out which of state,
 * modifier and this changed, draws through the renderer, remembers a ContinuationCallback for the
 * current this and state, and installs a RecomposeCallback that reruns it with the original
 * changed bits.
 */
package unnamed;

import java.util.Map;

public final class KeyedStateProvider implements ComposableProvider, StateProvider {
    public final ProviderMap registry;
    public final ContentRenderer renderer;
    public final rz3 slotTable;

    public KeyedStateProvider(ComposableProvider composableProvider, Map map, ContentRenderer contentRenderer) {
        ProviderWrapper wrapper = new ProviderWrapper(composableProvider, (byte) 18);
        Object defaults = Defaults.INSTANCE;
        this.registry = new ProviderMap(map, wrapper);
        this.renderer = contentRenderer;
        rz3 emptySet = EmptySets.EMPTY;
        this.slotTable = new rz3();
    }

    @Override
    public final Provided resolve(String str, Context2 context) {
        return registry.resolve(str, context);
    }

    @Override
    public final boolean containsKey(Object obj) {
        return registry.containsKey(obj);
    }

    @Override
    public final Object lookupValue(String key) {
        return registry.lookupValue(key);
    }

    @Override
    public final Map asMap() {
        rz3 table = slotTable;
        Object[] keys = table.b;
        long[] metadata = table.a;
        // The final metadata word is never scanned as a group, and with fewer than two words the
        // loop is skipped.
        int lastGroup = metadata.length - 2;
        // Scans the control bytes eight slots at a time and releases every occupied key.
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Skips a whole word when every one of its bytes has bit 7 set and bit 0 clear,
                // since no slot in it can then pass the occupied test below.
                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Gives 8 slots for every word before lastGroup and 7 for lastGroup itself:
                    // when group equals lastGroup, ~0 >>> 31 is 1.
                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((word & 255) < 128) {
                            Object obj = keys[(group << 3) + slot];
                            renderer.remove(obj);
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return registry.asMap();
    }

    @Override
    public final void renderContent(Object state, ot0 modifier, yg2 composer, int changed) {
        composer.c0(-858296452);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.h(state) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(this) ? 256 : 128;
        }
        if (composer.S(dirty & 1, (dirty & 147) != 146)) {
            // The mask 126 passes bits 1 to 6, the state and modifier fields, and drops bit 0 and
            // the bits 7 and 8 that belong to this.
            renderer.renderContent(state, modifier, composer, dirty & 126);
            boolean invalid = composer.h(this) | composer.h(state);
            Object remembered = composer.N();
            if (invalid || remembered == Empty.VALUE) {
                remembered = new ContinuationCallback(this, state, (byte) 0);
                composer.k0(remembered);
            }
            ContentHelper.attachEffect(state, (UnaryFunction) remembered, composer);
        } else {
            composer.V();
        }
        ScopeUpdater scope = composer.s();
        if (scope != null) {
            scope.callback = new RecomposeCallback(this, state, modifier, changed, (byte) 9);
        }
    }
}
