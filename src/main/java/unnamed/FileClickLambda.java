package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A long press on the entry at an index of the file list opens the sheet of that entry. */
public final class FileClickLambda implements Function1<Object, Unit> {
    public final MutableState showSheet;
    public final MutableIntState selectedIndex;

    public FileClickLambda(byte kind, MutableState showSheet, MutableIntState selectedIndex) {
        this.showSheet = showSheet;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public Unit invoke(Object index) {
        selectedIndex.setIntValue((Integer) index);
        showSheet.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
