/*
 * Compose restart lambda that stores every argument of one render call on the registry and, when
 * invoked with a composer, repeats that call with the stored values. The key passed to render
 * comes from the stored changed flags with the lowest bit forced on, run through
 * ComposeUtils.computeKey. The change count given to invoke is only null-checked, and the result
 * is always Unit.
 */
package unnamed;

public final class ComposeLambda implements Function2
{
    public final ComposeRegistry content;
    public final String composable;
    public final Function2 settings2;
    public final boolean options;
    public final boolean viewModel;
    public final Style text;
    public final SeedingLimitsState torrent;
    public final boolean addTorrent;
    public final ComposableFunction shareRatio;
    public final ComposableFunction shareRatioChecked;
    public final ComposableFunction hour;
    public final ComposableFunction seedingTime;
    public final ComposableFunction addTorrentChecked;
    public final ComposableFunction seedingTimeChecked;
    public final FormState viewState;
    public final RouteSpec route;
    public final ComposableFunction previousMenuItem;
    public final int changed;

    /**
     * The constructor takes its arguments in the same order that render() receives them; changed
     * holds the caller's change flags.
     */
    public ComposeLambda(final ComposeRegistry content, final String composable, final Function2 settings2, final boolean options,
                  final boolean viewModel, final Style text, final SeedingLimitsState torrent, final boolean addTorrent,
                  final ComposableFunction shareRatio, final ComposableFunction shareRatioChecked, final ComposableFunction hour,
                  final ComposableFunction seedingTime, final ComposableFunction addTorrentChecked, final ComposableFunction seedingTimeChecked,
                  final FormState viewState, final RouteSpec route, final ComposableFunction previousMenuItem,
                  final int changed)
    {
        this.content = content;
        this.composable = composable;
        this.settings2 = settings2;
        this.options = options;
        this.viewModel = viewModel;
        this.text = text;
        this.torrent = torrent;
        this.addTorrent = addTorrent;
        this.shareRatio = shareRatio;
        this.shareRatioChecked = shareRatioChecked;
        this.hour = hour;
        this.seedingTime = seedingTime;
        this.addTorrentChecked = addTorrentChecked;
        this.seedingTimeChecked = seedingTimeChecked;
        this.viewState = viewState;
        this.route = route;
        this.previousMenuItem = previousMenuItem;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg)
    {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting the lowest bit comes before computing the key; e.g. stored changed 6 becomes 7.
        final int i = ComposeUtils.computeKey(changed | 1);
        // Arguments go to render in constructor order, with the composer and computed key last.
        content.render(composable, settings2, options, viewModel, text, torrent, addTorrent, shareRatio, shareRatioChecked, hour, seedingTime, addTorrentChecked, seedingTimeChecked, viewState, route, previousMenuItem, composer, i);
        return Unit.INSTANCE;
    }
}
