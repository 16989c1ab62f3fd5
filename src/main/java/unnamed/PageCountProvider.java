package unnamed;

import kotlin.jvm.functions.Function0;

/** The number of the list's pages (kind 8). */
public final class PageCountProvider implements Function0 {
    public final byte kind;

    public PageCountProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return TorrentFilter.getEntries().size();
    }
}
