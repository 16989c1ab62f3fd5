/*
 * Coroutine body with three variants that act on a TorrentDownloaderViewModel. Variant 0 pushes
 * the selected folder's file priorities onto the data files and dispatches them to the service.
 * Variant 1 copies the data files' priorities back into the folder. Variant 2 steps the folder
 * view up one level. create clones the job with the same variant for a new continuation. invoke
 * builds that clone and runs its invokeSuspend directly, returning Unit.
 */
package unnamed;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.welvano.libtorrent.TorrentDataFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TorrentPriorityJob extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Selects the body in invokeSuspend and is carried into every clone made by create.
   */
  public final byte variant;
  public final TorrentDownloaderViewModel viewModel;

  public TorrentPriorityJob(TorrentDownloaderViewModel torrentDownloaderViewModel, Continuation continuation, byte b) {
    super(2, continuation);
    this.variant = b;
    this.viewModel = torrentDownloaderViewModel;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    switch (this.variant) {
      case 0:
        return new TorrentPriorityJob(this.viewModel, continuation, (byte) 0);
      case 1:
        return new TorrentPriorityJob(this.viewModel, continuation, (byte) 1);
      default:
        return new TorrentPriorityJob(this.viewModel, continuation, (byte) 2);
    }
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // The value returned by invokeSuspend is discarded, and Unit is always returned.
    int i = this.variant;
    Unit unit = Unit.INSTANCE;
    CoroutineScope coroutineScope2 = (CoroutineScope) obj;
    Continuation continuation = (Continuation) obj2;
    switch (i) {
      case 0:
        ((TorrentPriorityJob) create(coroutineScope2, continuation)).invokeSuspend(unit);
        return unit;
      case 1:
        ((TorrentPriorityJob) create(coroutineScope2, continuation)).invokeSuspend(unit);
        return unit;
      default:
        ((TorrentPriorityJob) create(coroutineScope2, continuation)).invokeSuspend(unit);
        return unit;
    }
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    byte variant = this.variant;
    int i = 0;
    Unit unit = Unit.INSTANCE;
    TorrentDownloaderViewModel viewModel = this.viewModel;
    switch (variant) {
      case 0: {
        // Applies the selected folder's priorities to the shown files and sends them by original index
        ResultKt.throwOnFailure(obj);
        FileTreeNode node = (FileTreeNode) viewModel.selectedFolder.getValue();
        TorrentDataFile[] files = (TorrentDataFile[]) viewModel.dataFiles.getValue();
        // If no folder is selected or no files are loaded, nothing is changed or dispatched.
        if (node != null && files != null) {
          Pair[] priorities = node.getFilePriorities();
          // The array is indexed by original file index. Files not named in the priority pairs
          // keep 0.
          byte[] bytes = new byte[files.length];
          int length = priorities.length;
          for (; i < length; i++) {
            Pair pair = priorities[i];
            // The first element of a pair indexes the displayed files array. For example, pair (2,
            // 4), with files[2] having original index 5, sets files[2] to priority 4 and bytes[5]
            // to 4.
            int index = ((Number) pair.getFirst()).intValue();
            byte priority = ((Number) pair.getSecond()).byteValue();
            files[index].setPriority(priority);
            bytes[files[index].getOriginalIndex()] = priority;
          }
          // A single request carries every priority after the loop has finished.
          viewModel.dispatch(new ServiceRequest((byte) 6, null, bytes));
        }
        return unit;
      }
      case 1: {
        // Copies the priorities of all non-padding files into the selected folder
        ResultKt.throwOnFailure(obj);
        FileTreeNode node = (FileTreeNode) viewModel.selectedFolder.getValue();
        TorrentDataFile[] files = (TorrentDataFile[]) viewModel.dataFiles.getValue();
        if (node != null && files != null) {
          ArrayList list = new ArrayList<>();
          for (TorrentDataFile file : files) {
            // Padding files are excluded, so the array lengths count only real files.
            if (!file.getPadFile()) {
              list.add(file);
            }
          }
          ArrayList priorities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
          int size = list.size();
          int j = 0;
          while (j < size) {
            Object item = list.get(j);
            j++;
            priorities.add(Byte.valueOf(((TorrentDataFile) item).getPriority()));
          }
          byte[] bytes = new byte[priorities.size()];
          int count = priorities.size();
          int index = 0;
          int k = 0;
          while (k < count) {
            Object item = priorities.get(k);
            k++;
            bytes[index] = ((Number) item).byteValue();
            index++;
          }
          // Priorities are applied starting at offset 0, in the order of the non-padding files.
          node.applyPriorities(0, bytes);
        }
        return unit;
      }
      default: {
        // Pops the back stack and moves to the parent of the popped node, or of the current node when the stack is empty
        ResultKt.throwOnFailure(obj);
        // The selection is cleared before the folder changes.
        viewModel.resetSelection();
        MutableStateFlow currentFolder = viewModel.currentFolder;
        MutableStateFlow backStack = viewModel.folderBackStack;
        Object expectedStack;
        List entries;
        // Optimistic update: the stack is read, a trimmed copy is built, and a failed
        // compareAndSet at the end repeats the whole step, including the folder update.
        do {
          Object stackValue;
          expectedStack = stackValue = backStack.getValue();
          entries = CollectionsKt.toMutableList((Collection) (List) stackValue);
          BackStackEntry entry = (BackStackEntry) CollectionsKt.lastOrNull(entries);
          if (entry != null) {
            // Pops the newest back-stack entry from the copy; the live stack stays unchanged until
            // the final compareAndSet.
            entries.remove(entries.size() - 1);
            Object expectedNode;
            FileTreeNode target;
            do {
              Object nodeValue;
              expectedNode = nodeValue = currentFolder.getValue();
              FileTreeNode current = (FileTreeNode) nodeValue;
              target = entry.node;
            } while (!currentFolder.compareAndSet(expectedNode, target != null ? target.parent : null));
          } else if (currentFolder.getValue() != null) {
            Object expectedNode;
            FileTreeNode current;
            do {
              Object nodeValue;
              expectedNode = nodeValue = currentFolder.getValue();
              FileTreeNode previous = (FileTreeNode) nodeValue;
              current = (FileTreeNode) currentFolder.getValue();
            } while (!currentFolder.compareAndSet(expectedNode, current != null ? current.parent : null));
          }
        } while (!backStack.compareAndSet(expectedStack, entries));
        return unit;
      }
    }
  }
}
