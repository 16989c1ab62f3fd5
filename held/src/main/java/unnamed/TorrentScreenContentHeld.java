/*
 * Keeps the captured inputs for two list bodies of a padded screen and draws one of them when
 * called with padding, a composer and change flags. Each constructor sets kind to 0 or 1 and fills
 * the same twelve fields with values of different types, so invoke casts them back according to
 * kind. Both branches fill the screen inside the padding with a lazy column. Its content is a
 * ListContentLambda kept in the composer's remembered slot and rebuilt only when a tracked input
 * changes. Callers must pass a PaddingValues, a Composer and an Integer, because invoke casts its
 * arguments without checking them.
 */
package unnamed;

/*
 * What stays held of TorrentScreenContent (split by branch main-screen): kinds 0 and 1, two list screens built
 * from ScreenScope / ScreenModel, which nothing in the build makes yet. Kind 2, the main screen's body, is in
 * src/main/java/unnamed/TorrentScreenContent.java. These lines go back into that class (its constructors and the
 * switch of invoke) when their screen comes in.
 */
final class TorrentScreenContentHeld {
    /**
     * Picks the branch in invoke: 0 comes from the first constructor and 1 from the second.
     */
    private final int kind;
    /**
     * These six fields are typed as Object because the two constructors store different types in
     * them; kind 0 keeps a NoArgFunction in onOpen, while kind 1 keeps a ScreenModel there.
     */
    private final Object onOpen;
    private final Object content;
    private final Object context;
    private final Object scope;
    private final Object model;
    private final Object preferences;
    /**
     * The six MutableValue fields have the same type in both kinds and go to ListContentLambda
     * without a cast.
     */
    private final MutableValue pauseState;
    private final MutableValue selectedState;
    private final MutableValue densityState;
    private final MutableValue flagState;
    private final MutableValue hideState;
    private final MutableValue showState;
    /**
     * Kind 0: scope and context keep their ScreenScope and Context types, and invoke's case 0
     * casts them back to those types.
     */
    public TorrentScreenContentHeld(ScreenScope scope, NoArgFunction onOpen, OneArgFunction content, MutableValue pauseState, MutableValue selectedState, MutableValue densityState, MutableValue flagState, MutableValue hideState, MutableValue showState, ScreenModel model, Context context, SharedPreferences preferences) {
        this.kind = 0;
        this.onOpen = onOpen;
        this.pauseState = pauseState;
        this.selectedState = selectedState;
        this.preferences = preferences;
        this.content = content;
        this.densityState = densityState;
        this.flagState = flagState;
        this.context = context;
        this.scope = scope;
        this.hideState = hideState;
        this.model = model;
        this.showState = showState;
    }

    /**
     * Kind 1: context and scope receive MutableValues, and onOpen and content receive
     * ScreenModels, so case 1 casts them differently from case 0. Running the other branch on
     * these values would throw a ClassCastException.
     */
    public TorrentScreenContentHeld(MutableValue pauseState, MutableValue selectedState, MutableValue densityState, MutableValue flagState, MutableValue hideState, MutableValue showState, MutableValue context, MutableValue scope, ScreenModel model, ScreenModel onOpen, ScreenModel content, SharedPreferences preferences) {
        this.kind = 1;
        this.model = model;
        this.pauseState = pauseState;
        this.onOpen = onOpen;
        this.content = content;
        this.preferences = preferences;
        this.selectedState = selectedState;
        this.densityState = densityState;
        this.flagState = flagState;
        this.hideState = hideState;
        this.showState = showState;
        this.context = context;
        this.scope = scope;
    }


    /**
     * obj is the padding, obj2 the composer and obj3 the change-flag bits; the single return gives
     * Unit.
     */
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues padding = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer)obj3).intValue();
        switch (this.kind) {
            case 0:
                {
                    NoArgFunction onOpen = (NoArgFunction) this.onOpen;
                    SharedPreferences preferences = (SharedPreferences) this.preferences;
                    OneArgFunction content = (OneArgFunction) this.content;
                    Context context = (Context) this.context;
                    ScreenScope scope = (ScreenScope) this.scope;
                    ScreenModel model = (ScreenModel) this.model;
                    // Throws a NullPointerException on null padding before the composer does any
                    // work.
                    padding.getClass();
                    // When bits 1 and 2 are both clear, the caller has not said whether the
                    // padding changed, so the composer compares it itself and sets 2 for unchanged
                    // or 4 for changed.
                    if ((intValue & 6) == 0) {
                        intValue |= !composer.changed(padding) ? 2 : 4;
                    }
                    // The body runs unless (intValue & 19) equals 18. For example, 16 with
                    // unchanged padding gives 18, which lets the composer skip; changed padding
                    // gives 20, which masks to 16, so the body runs.
                    if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                        Modifier modifier = PaddingKit.padding(SizeKit.fillMaxSize, padding);
                        // These are the keys for rebuilding the list lambda; changed compares by
                        // equality and changedInstance compares by identity.
                        boolean changed = ((((((composer.changed(onOpen) | composer.changed(this.pauseState)) | composer.changed(this.selectedState)) | composer.changedInstance(preferences)) | composer.changed(content)) | composer.changed(this.densityState)) | composer.changed(this.flagState)) | composer.changedInstance(context) | composer.changedInstance(scope);
                            Object remembered = composer.rememberedValue();
                            // The EMPTY marker means this slot was never filled, so the first
                            // composition always builds the lambda and stores it for later passes
                            // to reuse.
                            if (changed || remembered == ComposerDefaults.EMPTY) {
                                ListContentLambda listContent = new ListContentLambda(scope, onOpen, content, this.pauseState, this.selectedState, this.hideState, this.densityState, this.showState, this.flagState, model, context, preferences);
                                composer.updateRememberedValue(listContent); remembered = listContent;
                            }
                            OneArgFunction onStartCapture = (OneArgFunction) remembered;
                            UiHelpers.lazyColumn(modifier, null, null, null, null, null, false, null, null, onStartCapture, composer, 0, 0, 1022);
                    } else {
                        // Nothing changed, so the composer keeps this group's previous output.
                        composer.skipToGroupEnd();
                    }
                    break;
                }
            case 1:
                {
                    ScreenModel model = (ScreenModel) this.model;
                    ScreenModel onOpen = (ScreenModel) this.onOpen;
                    ScreenModel content = (ScreenModel) this.content;
                    SharedPreferences preferences = (SharedPreferences) this.preferences;
                    MutableValue contextState = (MutableValue) this.context;
                    MutableValue scopeState = (MutableValue) this.scope;
                    padding.getClass();
                    if ((intValue & 6) == 0) {
                        intValue |= !composer.changed(padding) ? 2 : 4;
                    }
                    if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                        Modifier modifier = PaddingKit.padding(SizeKit.fillMaxSize, padding);

                        // Case 1 tracks model, pauseState, onOpen, content, preferences,
                        // selectedState, densityState, flagState and hideState as its rebuild
                        // keys.
                        boolean changed = composer.changed(model) | composer.changed(this.pauseState) | composer.changed(onOpen) | composer.changed(content) | composer.changedInstance(preferences) | composer.changed(this.selectedState) | composer.changed(this.densityState) | composer.changed(this.flagState) | composer.changed(this.hideState);
                        Object remembered = composer.rememberedValue();
                            if (changed || remembered == ComposerDefaults.EMPTY) {
                                // The first argument is a MutableValue here rather than a
                                // ScreenScope, so Java overload resolution picks a different
                                // ListContentLambda constructor than case 0 does.
                                ListContentLambda listContent = new ListContentLambda(this.pauseState, this.showState, this.selectedState, contextState, scopeState, this.hideState, this.densityState, this.flagState, model, onOpen, content, preferences);
                                composer.updateRememberedValue(listContent); remembered = listContent;
                            }
                            OneArgFunction onStartCapture = (OneArgFunction) remembered;
                            UiHelpers.lazyColumn(modifier, null, null, null, null, null, false, null, null, onStartCapture, composer, 0, 0, 1022);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
