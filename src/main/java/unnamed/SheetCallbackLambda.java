package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** A priority chosen in the file sheet goes to the selected entry (onPriority(index, priority)), and the sheet closes. */
public final class SheetCallbackLambda implements Function1<Object, Unit> {
    public final Function2 onPriority;
    public final MutableIntState selectedIndex;
    public final MutableState showSheet;

    public SheetCallbackLambda(Function2 onPriority, MutableIntState selectedIndex, MutableState showSheet, byte kind) {
        this.onPriority = onPriority;
        this.selectedIndex = selectedIndex;
        this.showSheet = showSheet;
    }

    @Override
    public Unit invoke(Object priority) {
        onPriority.invoke(selectedIndex.getIntValue(), priority);
        showSheet.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
