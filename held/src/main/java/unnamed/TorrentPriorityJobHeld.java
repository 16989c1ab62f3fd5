package unnamed;

/**
 * What stays held of TorrentPriorityJob (src/main/java/unnamed/TorrentPriorityJob.java, variants 0 and 1): its
 * default variant, the file page's folder navigation (pop the folder back stack and show the parent folder). It
 * needs TorrentDownloaderViewModel's folder browser (currentFolder, folderBackStack of BackStackEntry, resetSelection),
 * which the built details' files page (a flat list with a category filter) does not have. ReceiverRoutingLambda's
 * default branch (DownloaderAction kind 5 = this variant, a function reference to the view model's "up") waits
 * with it in ReceiverRoutingLambdaHeld.
 */
final class TorrentPriorityJobHeld {
  public final Object invokeSuspend(Object obj) {
    switch (variant) {
      default: {
        // Pops the back stack and moves to the parent of the popped node, or of the current node when the stack is empty
        CoroutineResults.throwOnFailure(obj);
        // The selection is cleared before any folder navigation.
        viewModel.resetSelection();
        StateFlowImpl currentFolder = viewModel.currentFolder;
        StateFlowImpl backStack = viewModel.folderBackStack;
        Object expectedStack;
        ArrayList entries;
        // The whole pop is retried if the back stack changed meanwhile. entries is a copy, so a
        // failed attempt leaves the stack as it was, but the folder update inside runs again on
        // each retry.
        do {
          Object stackValue;
          expectedStack = stackValue = backStack.getValue();
          entries = ListHelpers.toMutableList((Collection) (List) stackValue);
          BackStackEntry entry = (BackStackEntry) ListHelpers.lastOrNull(entries);
          if (entry != null) {
            // Pops the last entry, then moves to the parent of that entry's node, or to null if
            // the entry has no node.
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
