/*
 * A single four-argument callback whose branch is chosen by kind, with value holding that branch's
 * captured object. Kind 0 loads a typeface from a font family. Kind 1 builds an SQLite cursor
 * after reporting the query. Kind 2 wraps a three-argument composable. Kind 3 provides padding
 * values around a detail lambda. Any other kind composes a tab item for one page.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import java.util.Objects;

public final class ComposeSwitch implements ContentFunction {
    /**
     * Picks the branch in compose; any value other than 0 to 3 falls to the tab-item branch.
     */
    public final byte kind;
    /**
     * Cast to a different type in each branch, so it must match the kind given to the constructor.
     */
    public final Object value;

    public ComposeSwitch(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object compose(Object arg0, Object arg1, Object arg2, Object arg3) {
        switch (this.kind) {
            case 0:
                FontFamily fontFamily = (FontFamily) this.value;
                FontRequest fontRequest = (FontRequest) arg0;
                FontStyle fontStyle = (FontStyle) arg1;
                WidthSpec widthSpec = (WidthSpec) arg2;
                HeightSpec heightSpec = (HeightSpec) arg3;
                // The loader gets the unboxed width and height values, not the spec objects.
                FontResult result = ((FontLoaderImpl) fontFamily.loader).load(fontRequest, fontStyle, widthSpec.value, heightSpec.value);
                Object typeface;
                if (!(result instanceof FontSuccess)) {
                    // Chain the result onto the pending list and use the new entry's value
                    typeface = (fontFamily.pending = new PendingChain(result, fontFamily.pending)).value;
                } else {
                    typeface = ((FontSuccess) result).value;
                }
                // Acts as a null check: it throws NullPointerException before the cast if no
                // typeface was produced.
                typeface.getClass();
                return (Typeface) typeface;
            case 1:
                QueryListener queryListener = (QueryListener) this.value;
                SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) arg0;
                SQLiteCursorDriver sqLiteCursorDriver = (SQLiteCursorDriver) arg1;
                String editTable = (String) arg2;
                SQLiteQuery sqLiteQuery = (SQLiteQuery) arg3;
                // The query must be non-null, and the listener is told about it before the cursor
                // is created.
                queryListener.onQuery(new QueryRef(Objects.requireNonNull(sqLiteQuery)));
                return new SQLiteCursor(sqLiteCursorDriver, editTable, sqLiteQuery);
            case 2:
                ComposeFunction3 function = (ComposeFunction3) this.value;
                Scope scope = (Scope) arg0;
                ((Integer) arg1).intValue();
                Composer composer = (Composer) arg2;
                int intValue = ((Integer) arg3).intValue();
                // When bits 1 and 2 of the flags are unset, they are filled from whether the scope
                // changed. A change gives 4 and no change gives 2, so flags 0 with a changed scope
                // becomes 4.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(scope) ? 4 : 2;
                }
                // With intValue 4, (4 & 131) is 4, which is not 130, so the wrapped function runs.
                if (composer.skipping(intValue & 1, (intValue & 131) != 130)) {
                    // Only bits 1 to 3 of the flags are passed on to the wrapped function.
                    function.invoke(scope, composer, intValue & 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                PaddingValues paddingValues = (PaddingValues) this.value;
                ContentScope contentScope = (ContentScope) arg0;
                Brush brush = (Brush) arg1;
                Composer composer2 = (Composer) arg2;
                int intValue2 = ((Integer) arg3).intValue();
                contentScope.getClass();
                brush.getClass();
                int i2 = intValue2;
                // The same scheme is used for the brush on bits 4 and 5: 32 if it changed, 16 if
                // not.
                if ((intValue2 & 48) == 0) {
                    i2 |= composer2.changed(brush) ? 32 : 16;
                }
                if (composer2.skipping(i2 & 1, (i2 & 145) != 144)) {
                    ResourceKt.provide(LocalsHolder.INSTANCE.provides(paddingValues), ComposeUtils.composableLambda(-12520492, new DetailLambda(brush, (byte) 1), composer2), composer2, 56);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                MutableState2 state = (MutableState2) this.value;
                Scope scope2 = (Scope) arg0;
                int index = ((Integer) arg1).intValue();
                Composer composer3 = (Composer) arg2;
                int intValue3 = ((Integer) arg3).intValue();
                scope2.getClass();
                int i3 = intValue3;
                if ((intValue3 & 48) == 0) {
                    i3 |= composer3.changed(index) ? 32 : 16;
                }
                if (composer3.skipping(i3 & 1, (i3 & 145) != 144)) {
                    // The integer argument is an index into Page.BY_INDEX, which maps it to the
                    // page for this tab.
                    Page page = (Page) Page.BY_INDEX.get(index);
                    String label = ThemeCache.label(page, composer3);
                    // The tab shows as selected when the state's current page is this same page.
                    boolean selected = (Page) state.getValue() == page;
                    boolean changedKey = composer3.changed(page.ordinal());
                    Object rememberedValue = composer3.rememberedValue();
                    // The click action is remembered per page ordinal. It is rebuilt only when the
                    // ordinal changed or nothing has been remembered yet, so recompositions reuse
                    // one instance.
                    if (changedKey || rememberedValue == Empty.INSTANCE) {
                        rememberedValue = new PageAction(page, state, (byte)15);
                        composer3.updateRememberedValue(rememberedValue);
                    }
                    ResourceKt.tabItem(label, selected, (ComposableAction) rememberedValue, null, false, null, composer3, 0, 56);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
