/*
 * Shows the files of the torrent that the downloader service currently reports as a folder tree,
 * and lets the user stage priority changes and then apply them. A poll task runs every 2000 ms on
 * an executor supplied by the host activity. It builds a TorrentFileNode tree from the torrent's
 * file list once, then copies per-file progress into it and posts UI work to the main thread. The
 * nested adapter shows one folder at a time and keeps a stack of scroll positions for going back
 * up. Check box, dialog and select-all clicks stage priorities in the tree, and the apply button
 * sends them to the service as a SetFilePrioritiesTask. The view is inflated asynchronously, so
 * binding stays null until inflation finishes.
 */
package com.welvano.flud.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.welvano.flud.FludApplication;
import com.welvano.flud.R;
import com.welvano.flud.SetFilePrioritiesTask;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.adapters.NpaLinearLayoutManager;
import com.welvano.flud.databinding.FileStatusBinding;
import com.welvano.flud.models.TorrentFileNode;
import com.welvano.flud.storage.SafUtils;
import com.welvano.libtorrent.SmallTorrentStatus;
import com.welvano.libtorrent.TorrentDataFile;
import com.welvano.libtorrent.TorrentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import unnamed.FileTypeUtils;
import unnamed.ServiceHelper;

/**
 * Fragment that displays the files of a torrent and lets the user change file priorities.
 */
public class FileStatusFragment extends Fragment
        implements View.OnClickListener, ServiceConnection, TorrentDownloaderService.TorrentListener {
    /**
     * Milliseconds the adapter waits before entering or leaving a folder; onCreate sets it to 10.
     */
    public long navigationDelay;
    /**
     * Handle of the scheduled pollTask. Null means nothing is scheduled, and startPolling and
     * onServiceConnected schedule only while it is null.
     */
    public ScheduledFuture<?> pollFuture;
    /**
     * Taken from the host activity in onStart, before the service is bound, so it is already set
     * when onServiceConnected uses it. No poll is scheduled once it has been shut down.
     */
    public ScheduledExecutorService executor;
    /**
     * True between the bind request in onStart and the unbind in onStop, so onStop unbinds only
     * after a bind was asked for.
     */
    private boolean bindRequested;

    /**
     * Part of the header row; getItemCount shows it at the tree root and hides it in subfolders or
     * once the torrent is finished.
     */
    public View selectAllBar;
    /**
     * Created on the UI thread, either by the poll task once the tree exists or by the inflation
     * callback. Being retained with the fragment, it keeps its folder and path stack across view
     * re-creation.
     */
    public FileListAdapter adapter = null;
    /**
     * Root of the file tree. While null the poll task builds a new tree instead of refreshing
     * progress, and resetState sets it back to null.
     */
    public TorrentFileNode rootNode;
    public TextView headerText;
    /**
     * Upper-cased header text: a folder path ending in '/' inside the tree, or the "select files"
     * title at the root. It is kept across view re-creation.
     */
    public String currentPath;
    /**
     * Polls that find the bits clear, and each tree build, set it back to 3.
     */
    public int stateCountdown = 3; // polls left while the torrent state has flag bits 0x60 set
    /**
     * Set in onServiceConnected and cleared on disconnect or unbind; each poll returns at once
     * while it is null.
     */
    public TorrentDownloaderService service;
    /**
     * Hash of the torrent the tree belongs to; a different hash from the service makes the poll
     * task reset the tree.
     */
    public String lastHash;
    /**
     * Tracks whether the apply/cancel bar is up, so each slide animation runs only when the state
     * actually changes.
     */
    public boolean selectBarShown = false;
    /**
     * While true, polls stop refreshing progress, and refreshes already posted skip notifying the
     * adapter.
     */
    public boolean updatesSuspended = false;
    /**
     * False from the start of onCreateView until the inflation callback has wired the views;
     * onResume starts polling only when it is true.
     */
    public boolean viewCreated;
    public Activity activity;
    public NpaLinearLayoutManager layoutManager;

    /**
     * File list of the current torrent; TorrentFileNode.fileIndex indexes into it. It also holds
     * the last applied priority of each file, which cancel restores.
     */
    public TorrentDataFile[] files;
    /**
     * Per-file progress indexed by each file's original index. It is passed back to the service on
     * each poll, and whatever comes back is kept.
     */
    public float fileProgress[];
    /**
     * Progress packed down to the non-pad files, in the order of files; it is sized to
     * rootNode.fileCount once per tree.
     */
    public float rowProgress[];
    public FileStatusBinding binding;
    public View headerView;
    /**
     * True when the decoded torrent state is 6. It blocks priority edits and makes every row show
     * as finished.
     */
    public boolean torrentFinished;

    /**
     * Runs on the executor thread. The first poll after a reset builds the tree. Later polls only
     * refresh progress, and only while the fragment is resumed.
     */
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (service == null) return;
            if (activity.isFinishing()) return;

            // Hash of the torrent the service currently has selected; null means none.
            final String hash = service.getBigSha1();
            if (hash == null) {
                if (rootNode != null) {
                    // no torrent is selected anymore
                    activity.runOnUiThread(FileStatusFragment.this::resetState);
                }
                return;
            }
            // Example: a switch from torrent A to B. This poll sees B ≠ A, posts resetState,
            // stores B and returns. resetState clears the tree and reschedules polling with no
            // delay, and the next poll, seeing B again, builds the tree.
            if (!hash.equals(lastHash)) {
                // the selected torrent may have just changed
                activity.runOnUiThread(FileStatusFragment.this::resetState);
                lastHash = hash;
                return;
            }

            if (rootNode == null) {
                // The state is read at build time too, so rows bound right after the build already
                // know whether the torrent is finished.
                byte torrentState = service.getBigTorrentState();
                byte state = SmallTorrentStatus.Companion.getState(torrentState);
                torrentFinished = (state == 6);
                stateCountdown = 3;
                TorrentInfo torrentInfo = service.getTorrentInfo(hash, false);
                if (torrentInfo != null) {
                    TorrentDataFile[] dataFiles = torrentInfo.files;
                    if (dataFiles != null) {
                        files = dataFiles;
                        // A fresh root with priority 0 and size 0; addChild creates the folders
                        // along each file path below it.
                        rootNode = new TorrentFileNode("/", null, (byte) 0, 0L);
                        try {
                            for (int i = 0; i < files.length; i++) {
                                // Pad files are left out of the tree and of rowProgress. Index i
                                // lets each node point back to its entry in files.
                                if (!files[i].getPadFile()) {
                                    rootNode.addChild(files[i].getPath(), 0,
                                            files[i].getSize(), files[i].getPriority(), i);
                                }
                                // The path is cleared on every entry, pad files included, once it
                                // has been handed to the tree.
                                files[i].setPath(null);
                            }
                        } catch (Exception e) {
                            Log.e("FileStatusFragment", "Error in addchild", e);
                        }
                        fileProgress = service.getBigTorrentFileProgress(fileProgress);
                        // Without progress yet, the tree is built again at the next poll, which then shows it.
                        if (fileProgress == null) {
                            rootNode = null;
                            return;
                        }
                        // resetState nulls this array, so it is allocated once per tree with one
                        // slot per tree file.
                        if (rowProgress == null)
                            rowProgress = new float[rootNode.fileCount];
                        // Packing example: files [a, pad, b] with original indices 0, 1, 2 give
                        // rowProgress = {fileProgress[0], fileProgress[2]}. l counts only non-pad
                        // files.
                        int l = 0;
                        for (TorrentDataFile file : files) {
                            if (!file.getPadFile()) {
                                rowProgress[l++] = fileProgress[file.getOriginalIndex()];
                            }
                        }
                        rootNode.setProgresses(rowProgress, 0); // update the progress of the nodes
                        // The adapter is made on the UI thread. rootNode is checked again there,
                        // because a reset run on the UI thread may have cleared it since. If the
                        // view is not inflated yet, the inflation callback creates the adapter
                        // itself.
                        activity.runOnUiThread(() -> {
                            if (rootNode != null) {
                                adapter = new FileListAdapter(activity, rootNode);
                                if (binding != null) {
                                    binding.fileList.setVisibility(View.VISIBLE);
                                    binding.filesListEmptyView.setVisibility(View.GONE);
                                    binding.fileList.setAdapter(adapter);
                                }
                            }
                        });
                    }
                }
                // Progress refreshes begin with the next poll.
                return;
            }

            // Tree building above runs in any lifecycle state; progress refreshes run only while
            // the fragment is at least resumed.
            if (!((LifecycleRegistry) getLifecycle()).getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
            if (updatesSuspended) return;

            byte torrentState = service.getBigTorrentState();
            byte state = SmallTorrentStatus.Companion.getState(torrentState);
            torrentFinished = (state == 6);
            // Example: with a 0x20 bit set, the countdown goes 3 → 2 → 1 → 0 over three refreshing
            // polls. Later polls return before fetching progress until a poll finds the bits clear
            // and sets it back to 3.
            if ((byte) (torrentState & 0x60) != 0) {
                // only a few more polls while these state bits are set
                if (stateCountdown == 0) return;
                stateCountdown--;
            } else {
                stateCountdown = 3;
            }

            // Same packing as at build time; the packed array is reused on each poll.
            fileProgress = service.getBigTorrentFileProgress(fileProgress);
            if (fileProgress == null) return; // no progress available
            if (rowProgress == null)
                rowProgress = new float[rootNode.fileCount]; // initial progress
            int l = 0;
            for (TorrentDataFile file : files) {
                if (!file.getPadFile()) {
                    rowProgress[l++] = fileProgress[file.getOriginalIndex()];
                }
            }
            rootNode.setProgresses(rowProgress, 0); // update the progress of the nodes
            // After a rotation the new view is still being inflated; it shows the progress when it comes.
            if (binding != null) binding.fileList.post(() -> {
                if (!updatesSuspended && adapter != null)
                    adapter.notifyDataSetChanged();
            });
        }
    };

    /**
     * Slides the apply bar down by its own height over 200 ms and hides it when the animation
     * ends. showSelectBar clears this listener so that its own slide does not end by hiding the
     * bar.
     */
    public final void hideSelectBar() {
        if (selectBarShown) {
            selectBarShown = false;
            binding.applyButtonBar.animate()
                    .translationYBy(binding.applyButtonBar.getHeight())
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.applyButtonBar.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    /**
     * Cancels polling and drops the tree and both progress arrays. If the fragment is still
     * attached, it also puts the header back to the root title, empties the list down to its
     * header row and restarts polling with no delay. The poll task posts it to the UI thread
     * whenever the selected torrent changes or goes away.
     */
    public final void resetState() {
        if (pollFuture != null) {
            pollFuture.cancel(true);
            pollFuture = null;
        }
        files = null;
        rootNode = null;
        fileProgress = null;
        rowProgress = null;
        // The fields above are cleared even when detached; getString below needs an attached
        // fragment.
        if (!isAdded()) return;
        currentPath = getString(R.string.select_files_to_dl).toUpperCase();
        if (headerText != null) headerText.setText(currentPath);
        if (adapter != null) {
            // A null currentNode makes getItemCount return 1, so only the header row is left.
            adapter.currentNode = null;
            adapter.notifyDataSetChanged();
        }
        // pollFuture was cancelled above, so polling restarts whenever a service is bound and the
        // executor is still running.
        if (service != null && pollFuture == null && !executor.isShutdown()) {
            stateCountdown = 3;
            pollFuture = executor.scheduleWithFixedDelay
                    (pollTask, 0, 2000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Reloads the listed files when a torrent changes.
     */
    @Override
    public void onTorrentChanged(String filename) {
        // Any change the service reports throws the tree away; the next poll rebuilds it.
        resetState();
    }

    /**
     * Schedules pollTask with no initial delay and 2000 ms between runs, but only if nothing is
     * scheduled, a service is bound and the executor is running.
     */
    public final void startPolling() {
        if (pollFuture == null && service != null && !executor.isShutdown())
            pollFuture = executor.scheduleWithFixedDelay(pollTask, 0, 2000, TimeUnit.MILLISECONDS);
    }

    /**
     * Makes the bar visible and slides it up by its height over 250 ms. From the offset of one
     * height set in onCreateView, it ends at translation 0.
     */
    public final void showSelectBar() {
        if (!selectBarShown) {
            selectBarShown = true;
            binding.applyButtonBar.setVisibility(View.VISIBLE);
            binding.applyButtonBar.animate()
                    .translationYBy(-binding.applyButtonBar.getHeight())
                    .setDuration(250)
                    .setListener(null)
                    .start();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles cancel, apply, select-all and select-none. The last two only stage changes in
        // the tree.
        int id = v.getId();
        // Priorities in files still hold the last applied values, so restoring them from there
        // drops every staged change.
        if (id == binding.cancelButton.getId()) { // cancel button
            if (rootNode != null) {
                // Packed like rowProgress: files order, pad files skipped.
                byte[] priorities = new byte[rootNode.fileCount];
                int i = 0;
                for (TorrentDataFile file : files) {
                    if (!file.getPadFile()) {
                        priorities[i++] = file.getPriority();
                    }
                }
                rootNode.setPriorities(priorities, 0); // reset any intermediate priority changes
            }
            if (adapter != null) adapter.notifyDataSetChanged(); // reset changes
            hideSelectBar();
        } else if (id == binding.applyButton.getId()) { // apply button
            if (rootNode != null) {
                // Each pair holds an index into files and the staged priority. The array sent to
                // the service is indexed by original index and covers every file, pad files
                // included.
                Pair<Integer, Byte>[] changedFiles = rootNode.getChangedFiles();
                byte[] priorities = new byte[files.length];
                // Files left unchanged keep their priorities.
                for (TorrentDataFile file : files) priorities[file.getOriginalIndex()] = file.getPriority();
                for (Pair<Integer, Byte> changedFile : changedFiles) {
                    int fileIndex = changedFile.getFirst();
                    byte priority = changedFile.getSecond();
                    // files is updated too, so a later cancel restores these new values.
                    files[fileIndex].setPriority(priority);
                    priorities[files[fileIndex].getOriginalIndex()] = priority;
                }
                TorrentDownloaderService service = this.service;
                if (service != null) {
                    ScheduledExecutorService serviceExecutor = service.executor;
                    // The priorities are applied on the service's own executor, off the UI thread.
                    serviceExecutor.execute(new SetFilePrioritiesTask(service, priorities));
                }
            }
            // The bar is hidden even when there is no tree.
            hideSelectBar();
        } else if (id == R.id.select_all_button) {
            // Sets priority 1 across the tree; the adapter is refreshed and the bar shown only
            // when updatePriority returns true.
            if (rootNode != null && rootNode.updatePriority((byte) 1)) {
                adapter.notifyDataSetChanged();
                showSelectBar();
            }
        } else if (id == R.id.select_none_button) {
            // Acts only when the root priority is not already 0.
            if (rootNode != null && rootNode.priority != 0) {
                rootNode.setPriority((byte) 0);
                adapter.notifyDataSetChanged();
                showSelectBar();
            }
        }
    }

    public int fileIcon; // default file icon
    public int folderIcon; // default folder icon
    /**
     * These three, like the two above, are drawable ids read from theme attributes in onCreate,
     * each with a built-in fallback.
     */
    public int audioFileIcon;
    public int videoFileIcon;
    public int imageFileIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its tree, adapter and path survive configuration changes; only the
        // views are rebuilt, and onCreateView picks up the new activity.
        setRetainInstance(true);
        activity = requireActivity();

        // Attribute order sets the indexes read below: folder is 0 and file is 1, the reverse of
        // the field order.
        TypedArray ta = activity.obtainStyledAttributes(new int[]{R.attr.folder_icon,
                R.attr.file_icon, R.attr.audio_file_icon,
                R.attr.video_file_icon, R.attr.image_file_icon
        });
        fileIcon = ta.getResourceId(1, R.drawable.ic_file);
        folderIcon = ta.getResourceId(0, R.drawable.ic_folder);
        audioFileIcon = ta.getResourceId(2, R.drawable.ic_music_file);
        videoFileIcon = ta.getResourceId(3, R.drawable.ic_video_file);
        imageFileIcon = ta.getResourceId(4, R.drawable.ic_image_file);
        // The styled attributes are released after all five ids are read.
        ta.recycle();
        navigationDelay = 10;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The retained fragment works through the activity that hosts it now.
        activity = requireActivity();
        // Returns an empty frame at once; the real layout is inflated in the background and added
        // to this frame when ready.
        View v = inflater.inflate(R.layout.async_inflatable_framelayout, container, false);
        container = (ViewGroup) v;
        // Stays false until the callback below has wired every view.
        viewCreated = false;
        new AsyncLayoutInflater(activity).inflate(R.layout.fragment_file_status, container, (view, resid, parent) -> {
            if (parent != null) {
                parent.addView(view);
            }
            // The fragment may have been detached by the time inflation ends, in which case
            // nothing is wired.
            if (getActivity() == null)
                return;
            requireActivity();

            // bind the views of the layout
            Button applyButton = view.findViewById(R.id.apply_button);
            if (applyButton == null)
                throw new NullPointerException("Missing required view with ID: ");
            LinearLayout applyButtonBar = view.findViewById(R.id.apply_button_bar);
            if (applyButtonBar == null)
                throw new NullPointerException("Missing required view with ID: ");
            Button cancelButton = view.findViewById(R.id.cancel_button);
            if (cancelButton == null)
                throw new NullPointerException("Missing required view with ID: ");
            View divider = view.findViewById(R.id.divider);
            if (divider == null)
                throw new NullPointerException("Missing required view with ID: ");
            RecyclerView fileList = view.findViewById(R.id.file_list);
            if (fileList == null)
                throw new NullPointerException("Missing required view with ID: ");
            TextView filesListEmptyView = view.findViewById(R.id.files_list_empty_view);
            if (filesListEmptyView == null)
                throw new NullPointerException("Missing required view with ID: ");
            // The binding is built by hand from the views looked up above, and each one is
            // required.
            binding = new FileStatusBinding((LinearLayout) view, applyButton, applyButtonBar, cancelButton,
                    divider, fileList, filesListEmptyView);

            // A new header per view. The adapter reads headerView from the fragment when it
            // creates the header holder, so a retained adapter picks up this one.
            headerView = View.inflate(getActivity(), R.layout.file_status_list_header, null);
            selectAllBar = headerView.findViewById(R.id.select_all_bar);
            // load up the header
            selectAllBar = headerView.findViewById(R.id.select_all_bar);
            headerText = headerView.findViewById(R.id.header_text);
            // currentPath is null only on the first inflation. Afterwards the retained path is
            // restored, so the header matches the folder a retained adapter still shows.
            if (currentPath == null) {
                currentPath = headerText.getText().toString().toUpperCase();
            }
            headerText.setText(currentPath);
            if (rootNode == null) {
                binding.fileList.setVisibility(View.GONE);
                binding.filesListEmptyView.setVisibility(View.VISIBLE);
            } else {
                binding.fileList.setVisibility(View.VISIBLE);
                binding.filesListEmptyView.setVisibility(View.GONE);
            }
            // A retained adapter is reused, so the user stays in the same folder after rotation.
            if (rootNode != null && adapter == null) {
                adapter = new FileListAdapter(activity, rootNode);
            }

            // setup listview and assign adapter
            layoutManager = new NpaLinearLayoutManager(requireActivity());

            binding.fileList.setLayoutManager(layoutManager);
            binding.fileList.setAdapter(adapter);
            binding.fileList.addOnScrollListener(new FileListScrollListener(this));
            binding.cancelButton.setOnClickListener(this);
            binding.applyButton.setOnClickListener(this);
            // The height is known only after layout, so hiding the bar one height below its place
            // is posted. A bar that is already shown stays as it is.
            if (!selectBarShown) {
                binding.applyButtonBar.post(() -> {
                    binding.applyButtonBar.setTranslationY(binding.applyButtonBar.getHeight());
                    binding.applyButtonBar.setVisibility(View.GONE);
                });
            }
            selectAllBar.findViewById(R.id.select_all_button).setOnClickListener(this);
            selectAllBar.findViewById(R.id.select_none_button).setOnClickListener(this);
            viewCreated = true;
            // onResume skipped polling while viewCreated was false, so polling starts here if the
            // fragment is already resumed.
            if (((LifecycleRegistry) getLifecycle()).getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) startPolling();
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Poll refreshes and adapter creation check for a null binding, so nothing touches the
        // destroyed views.
        binding = null;
    }

    @Override
    public void onPause() {
        // Polling pauses with the fragment; onResume restarts it if the view has been wired.
        if (pollFuture != null) {
            pollFuture.cancel(true);
            pollFuture = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewCreated)
            startPolling();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The local binder hands over the service object itself. Registering as listener routes
        // torrent changes into onTorrentChanged.
        service = ((TorrentDownloaderService.LocalBinder) binder).service;
        service.addListener(this);
        // Poll the service periodically to monitor torrent progress
        if (pollFuture == null && !executor.isShutdown())
            pollFuture = executor.scheduleWithFixedDelay
                    (pollTask, 0, 2000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Later polls see the null and return without work.
        service = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host activity must implement ExecutorProvider, or the cast fails. The executor is
        // taken before binding because onServiceConnected schedules on it.
        executor = ((ExecutorProvider) activity).getExecutor();
        ServiceHelper.bindDownloaderService(activity, this);
        bindRequested = true;
    }

    @Override
    public void onStop() {
        // Polling stops, the listener is removed and the service is unbound in that order.
        // Clearing service makes any poll still running return early.
        if (pollFuture != null) {
            pollFuture.cancel(true);
            pollFuture = null;
        }
        if (service != null) {
            service.removeListener(this);
        }
        if (bindRequested) {
            bindRequested = false;
            activity.unbindService(this);
            service = null;
        }
        super.onStop();
    }

    /**
     * Adapter position 0 is the header, position 1 is the ".." row when not at the root, and the
     * folder's children follow. Example: a subfolder with 3 children has 3 + 1 + 1 = 5 items;
     * positions 2 to 4 map to children 0 to 2.
     */
    public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final LayoutInflater inflater;
        public final Context context;
        /**
         * Holds the first visible position of each parent folder when a subfolder is entered;
         * navigateUp pops it to restore the scroll.
         */
        public final Stack<Integer> pathStack;

        /**
         * Folder being shown; null after a reset, which leaves only the header row.
         */
        public TorrentFileNode currentNode;
        /**
         * Cached children of currentNode; it must be updated together with currentNode.
         */
        public ArrayList<TorrentFileNode> children;

        /**
         * Lets the row holders reach the fragment's fields explicitly.
         */
        final FileStatusFragment fragment() {
            return FileStatusFragment.this;
        }

        public FileListAdapter(Context context, TorrentFileNode root) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            currentNode = root;
            children = root.children;
            pathStack = new Stack<>();
        }

        /**
         * Besides counting rows, each call sets the select-all bar's visibility.
         */
        @Override
        public int getItemCount() {
            if (currentNode == null)
                return 1;

            // A finished torrent hides the bar in every folder.
            if (torrentFinished)
                selectAllBar.setVisibility(View.GONE);
            int count;
            if (currentNode.parent != null) {
                if (!torrentFinished)
                    selectAllBar.setVisibility(View.GONE);
                count = children.size() + 1; // extra row to go up
            } else {
                if (!torrentFinished)
                    selectAllBar.setVisibility(View.VISIBLE);
                count = children.size();
            }
            return count + 1; // header row
        }

        // Items can be folders or files of different types.
        // They can also be checked, or not.
        // We will do bitwise or with this to get the final viewType
        static final int NOT_CHECKED = 1;
        // Files are audio, video, image or other files.
        static final int AUDIO_FILE = 6;
        static final int VIDEO_FILE = 10;
        static final int IMAGE_FILE = 12;
        /**
         * Combined with NOT_CHECKED, the file and folder types give 3, 5, 7, 11 and 13, and
         * without it 2, 4, 6, 10 and 12. All are distinct and none is 0, the header type.
         */
        static final int OTHER_FILE = 4;
        /**
         * 9 has the NOT_CHECKED bit set, so the up row uses the unchecked layout without a
         * progress bar.
         */
        static final int UP_FOLDER = 9;
        static final int IS_FOLDER = 2;

        @Override
        public int getItemViewType(int position) {
            // the children of currentNode hold the items
            if (position == 0)
                return 0;

            // Position is shifted past the header and, below the root, past the ".." row to get an
            // index into children.
            position--;
            if (currentNode.parent != null) {
                if (position == 0)
                    return UP_FOLDER;
                position--;
            }

            TorrentFileNode node = children.get(position);
            // Any nonzero priority, -1 for mixed included, picks the checked layout with a
            // progress bar; 0 picks the unchecked one.
            if (node.priority != 0) {
                if (!node.isFile())
                    return IS_FOLDER;
                else {
                    // The file kind comes from the name's extension; kinds other than image, audio
                    // and video fall back to OTHER_FILE.
                    switch (FileTypeUtils.getFileType(context, FileTypeUtils.getExtension(node.name))) {
                        case IMAGE:
                            return IMAGE_FILE;
                        case AUDIO:
                            return AUDIO_FILE;
                        case VIDEO:
                            return VIDEO_FILE;
                        default:
                            return OTHER_FILE;
                    }
                }
            } else {
                if (!node.isFile())
                    return IS_FOLDER | NOT_CHECKED;
                else {
                    switch (FileTypeUtils.getFileType(context, FileTypeUtils.getExtension(node.name))) {
                        case IMAGE:
                            return IMAGE_FILE | NOT_CHECKED;
                        case AUDIO:
                            return AUDIO_FILE | NOT_CHECKED;
                        case VIDEO:
                            return VIDEO_FILE | NOT_CHECKED;
                        default:
                            return OTHER_FILE | NOT_CHECKED;
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header is a single view owned by the fragment and is wrapped as is.
            if (viewType == 0)
                return new SpacerViewHolder(headerView);
            RecyclerView.ViewHolder holder;
            FileRowHolder current;
            // The low bit decides the layout: unchecked rows are plain FileRowHolders, and checked
            // rows also get a progress bar.
            if ((viewType & NOT_CHECKED) == NOT_CHECKED) {
                View v = inflater.inflate(R.layout.file_status_row_unchecked, parent, false);
                current = new FileRowHolder(v);
            } else {
                View v = inflater.inflate(R.layout.file_status_row, parent, false);
                current = new FileProgressViewHolder(v);
            }
            holder = current;
            // The ".." row never changes, so it is filled in once here and never bound.
            if (viewType == UP_FOLDER) {
                current.nameText.setText("..");
                current.statusText.setText("");
                current.icon.setImageResource(folderIcon);
                current.checkBox.setVisibility(View.GONE);
            } else {
                // The view type already encodes the file kind, so the icon is set once per holder
                // here, not on each bind.
                switch (viewType) {
                    case IS_FOLDER:
                    case IS_FOLDER | NOT_CHECKED:
                        current.icon.setImageResource(folderIcon);
                        break;
                    case AUDIO_FILE:
                    case AUDIO_FILE | NOT_CHECKED:
                        current.icon.setImageResource(audioFileIcon);
                        break;
                    case VIDEO_FILE:
                    case VIDEO_FILE | NOT_CHECKED:
                        current.icon.setImageResource(videoFileIcon);
                        break;
                    case IMAGE_FILE:
                    case IMAGE_FILE | NOT_CHECKED:
                        current.icon.setImageResource(imageFileIcon);
                        break;
                    case OTHER_FILE:
                    case OTHER_FILE | NOT_CHECKED:
                        current.icon.setImageResource(fileIcon);
                        break;
                    default:
                        current.icon.setImageResource(fileIcon);
                        break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            // The header and ".." rows are skipped; bind gets an index into children.
            if (pos == 0)
                return;
            pos--;
            if (currentNode.parent != null) {
                if (pos == 0) return;
                pos--;
            }
            ((FileRowHolder) holder).bind(pos);
        }

        /**
         * Maps the dialog item to a priority: 0 → 0, 1 → 1, 2 → 5, 3 → 7, anything else → 0. The
         * change is only staged in the tree until apply. Example: item 2 sets 5, which bind shows
         * as high priority.
         */
        public void setPriority(TorrentFileNode node, DialogInterface dialog, int which) {
            byte priority = node.priority;
            byte newPriority;
            switch (which) {
                case 0:
                    newPriority = 0;
                    break;
                case 1:
                    newPriority = 1;
                    break;
                case 2:
                    newPriority = 5;
                    break;
                case 3:
                    newPriority = 7;
                    break;
                default:
                    newPriority = 0;
                    break;
            }
            // Choosing the current priority changes nothing and does not show the bar.
            if (priority != newPriority) {
                node.setPriority(newPriority);
                Bundle payload = new Bundle();
                payload.putInt("priority", node.priority);
                notifyDataSetChanged();
                showSelectBar();
            }
        }

        /**
         * Goes to the parent folder; returns false with no tree or at the root. Path example:
         * "A/B/" searches for '/' from index 2, finds it at 1, and keeps "A/". When the stack
         * empties, the root title comes back.
         */
        public boolean navigateUp() {
            if (currentNode == null)
                return false;
            if (currentNode.parent == null)
                return false;

            try {
                // Waits navigationDelay milliseconds before switching folders; an interrupt is
                // ignored.
                Thread.sleep(navigationDelay);
            } catch (InterruptedException e) {
            }
            currentNode = currentNode.parent;
            children = currentNode.children;
            int pos = pathStack.pop();
            if (pathStack.size() != 0) {
                int index = currentPath.lastIndexOf('/', currentPath.length() - 2) + 1;
                currentPath = currentPath.substring(0, index);
            } else {
                currentPath = getString(R.string.select_files_to_dl).toUpperCase();
            }
            headerText.setText(currentPath);
            notifyDataSetChanged();
            // Scrolls back to where the parent folder was when the user left it.
            binding.fileList.scrollToPosition(pos);
            return true;
        }

        /**
         * Wraps the shared header view and makes it full width within the list.
         */
        public class SpacerViewHolder extends RecyclerView.ViewHolder {
            public SpacerViewHolder(View header) {
                super(header);
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * Row for checked items, whose progress bar runs from 0 to 1000; progress 0.25 shows as
         * 250.
         */
        public class FileProgressViewHolder extends FileRowHolder {
            public ProgressBar progressBar;

            public FileProgressViewHolder(View v) {
                super(v);
                progressBar = v.findViewById(R.id.file_progress);
            }

            @Override
            public void bind(int pos) {
                super.bind(pos);
                TorrentFileNode node = children.get(pos);
                if (node.priority != 0) {
                    progressBar.setProgress(((int) (1000 * (node.progress))));
                }
            }
        }

        /**
         * Row for any file or folder. Its click handlers turn the adapter position back into a
         * child index themselves.
         */
        public class FileRowHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public CheckBox checkBox;
            public TextView nameText;
            public TextView statusText;

            public FileRowHolder(View v) {
                super(v);
                icon = v.findViewById(R.id.folder_icon);
                checkBox = v.findViewById(R.id.check_box);
                nameText = v.findViewById(R.id.name);
                statusText = v.findViewById(R.id.status);
                // Here the index is pos - 1 after the optional step for the ".." row. Example: in
                // a subfolder, position 3 becomes 2 and picks children.get(1); at the root,
                // position 1 picks children.get(0).
                v.setOnClickListener(view -> {
                    // if - click on a folder, show files in the folder
                    // if - click on a file, do something with the file
                    int pos = getAdapterPosition();
                    if (pos <= 0) return;
                    if (currentNode.parent != null) {
                        if (pos == 1) {
                            navigateUp();
                            return;
                        }
                        pos--;
                    }

                    TorrentFileNode node = children.get(pos - 1);
                    if (node == null) return;
                    // Folders are entered: the path grows by the folder name and '/', starting
                    // from the header's current text once below the root.
                    if (!node.isFile()) {
                        try {
                            Thread.sleep(fragment().navigationDelay);
                        } catch (InterruptedException ignore) {
                        }
                        currentNode = node;
                        children = node.children;
                        if (pathStack.size() == 0) {
                            fragment().currentPath = currentNode.name + "/";
                        } else {
                            fragment().currentPath = fragment().headerText.getText() + currentNode.name + "/";
                        }
                        fragment().headerText.setText(fragment().currentPath);
                        // The parent's scroll position is saved before the list is reloaded with
                        // the new folder.
                        pathStack.push(layoutManager.findFirstVisibleItemPosition());
                        notifyDataSetChanged();
                    } else {
                        int fileIndex = node.fileIndex;
                        // Opening follows the applied priority in files, not a staged one, so only
                        // files set to download are opened.
                        if (fragment().files[fileIndex].getPriority() != 0) {
                            String mime = FileTypeUtils.getMimeType(activity, node.name);
                            if (mime == null)
                                mime = "";
                            int originalIndex = fragment().files[fileIndex].getOriginalIndex();
                            String fileFullPath = null;
                            TorrentDownloaderService service = fragment().service;
                            if (service != null)
                                fileFullPath = service.getBigTorrentFullPathAtIndex(originalIndex);
                            if (fileFullPath == null) return;
                            File file = new File(fileFullPath);
                            // The file may not exist on disk yet, in which case the user gets a
                            // toast.
                            if (!file.exists()) {
                                Toast.makeText(fragment().activity, R.string.file_not_created, Toast.LENGTH_LONG).show();
                                return;
                            }
                            Intent newIntent = new Intent(Intent.ACTION_VIEW);
                            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Before Android N a file URI is passed. From N on, a content URI
                            // comes from the application, falling back to a Storage Access
                            // Framework document when it returns null.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                newIntent.setDataAndType(Uri.fromFile(file), mime);
                            } else {
                                FludApplication application = (FludApplication) fragment().activity.getApplication();
                                File fileToOpen = new File(fileFullPath);
                                Context applicationContext = application.getApplicationContext();
                                Uri uri;
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    uri = Uri.fromFile(fileToOpen);
                                } else {
                                    uri = application.getUriForFile(applicationContext, fileToOpen);
                                    if (uri == null) {
                                        String path = fileFullPath;
                                        // A trailing separator is dropped so that cache keys and
                                        // the split below line up.
                                        if (path.length() > 1 && path.endsWith(File.separator))
                                            path = path.substring(0, path.length() - File.separator.length());
                                        String baseFolder = SafUtils.getBaseFolder(applicationContext, path);
                                        if (baseFolder == null)
                                            throw new IllegalArgumentException("Base SD card folder not found");
                                        // documentCache maps absolute paths to DocumentFiles
                                        // already resolved.
                                        DocumentFile documentFile = application.documentCache.get(path);
                                        if (documentFile == null) {
                                            String[] relativePaths;
                                            relativePaths = path.substring(baseFolder.length()).split(File.separator);
                                            // look for the deepest cached folder on the path
                                            int start = 0;
                                            String levelPath = baseFolder;
                                            int trimmed = 0;
                                            // Looks for the deepest cached folder on the path.
                                            // Example: base "/x", path "/x/d/f.mp4" split as ["",
                                            // "d", "f.mp4"] tries "/x/d/f.mp4", then "/x/d", then
                                            // "/x". A hit on "/x/d" sets start to 2, so only
                                            // "f.mp4" is still looked up.
                                            for (int i = relativePaths.length - 1; i >= 0; i--) {
                                                String candidate = path.substring(0, path.length() - trimmed);
                                                DocumentFile cached = application.documentCache.get(candidate);
                                                if (cached != null) {
                                                    documentFile = cached;
                                                    levelPath = candidate;
                                                    start = i + 1;
                                                    break;
                                                }
                                                trimmed += relativePaths[i].length() + 1;
                                            }
                                            // With nothing cached, the walk starts from the tree
                                            // URI granted for the base folder, which is cached as
                                            // well.
                                            if (documentFile == null) {
                                                Uri baseFolderUri;
                                                baseFolderUri = SafUtils.getTreeUri(applicationContext, baseFolder);
                                                if (baseFolderUri == null) {
                                                    throw new IllegalArgumentException();
                                                }
                                                documentFile = DocumentFile.fromTreeUri(applicationContext, baseFolderUri);
                                                if (documentFile == null) {
                                                    throw new IllegalArgumentException();
                                                }
                                                application.documentCache.put(baseFolder, documentFile);
                                            }
                                            // Descends one segment at a time, skipping empty
                                            // segments such as the leading one, and caches each
                                            // level found; a missing segment throws.
                                            for (int i = start; i < relativePaths.length; i++) {
                                                if (relativePaths[i].length() == 0)
                                                    continue;
                                                documentFile = documentFile.findFile(relativePaths[i]);
                                                if (documentFile == null) {
                                                    throw new IllegalArgumentException();
                                                }
                                                levelPath = levelPath + File.separator + relativePaths[i];
                                                application.documentCache.put(levelPath, documentFile);
                                            }
                                        }
                                        uri = documentFile.getUri();
                                    }
                                }
                                newIntent.setDataAndType(uri, mime);
                                // The viewer gets read access to the content URI.
                                newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            try {
                                fragment().activity.startActivity(newIntent);
                            } catch (ActivityNotFoundException anfe) {
                                // No app handles this type, so the user gets a toast.
                                Toast.makeText(fragment().activity, R.string.no_app_can_open, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
                // Opens the priority dialog for a folder or file. Nothing happens on the header,
                // the ".." row or a finished torrent. Positions map to children as in the click
                // handler.
                v.setOnLongClickListener(view -> {
                    // if - long click on a folder, set folder contents' priorities
                    // if - long click on a file, set file priority
                    int pos = getAdapterPosition();
                    if (pos <= 0) return false;
                    if (fragment().torrentFinished) return false;
                    if (currentNode.parent != null) {
                        if (pos == 1) return false;
                        pos--;
                    }

                    TorrentFileNode node = children.get(pos - 1);
                    DialogInterface.OnClickListener chgPri = (dialog, which) -> setPriority(node, dialog, which);
                    AlertDialog.Builder ad = new AlertDialog.Builder(fragment().activity);
                    ad.setTitle(R.string.select_priority);
                    // The index of the chosen item in R.array.priorities becomes which in
                    // setPriority.
                    ad.setItems(R.array.priorities, chgPri);
                    ad.create().show();
                    return true;
                });
                checkBox.setOnClickListener(view -> {
                    // For a finished torrent the click's toggle is undone, so the box keeps its
                    // state.
                    if (torrentFinished) {
                        checkBox.toggle();
                        return;
                    }
                    int pos = getAdapterPosition();
                    if (pos <= 0) return;
                    // The steps differ from the row click, but they reach the same child index.
                    // Example: at the root, position 1 becomes 0 and picks children.get(0).
                    pos--;
                    if (currentNode.parent != null) {
                        if (pos == 0) return;
                        pos--;
                    }
                    TorrentFileNode node = children.get(pos);
                    boolean checked = checkBox.isChecked();
                    // Checking always stages normal priority 1, whatever level the node had
                    // before.
                    if (!checked)
                        node.setPriority((byte) 0);
                    else
                        node.setPriority((byte) 1);
                    Bundle payload = new Bundle();
                    payload.putInt("priority", node.priority);
                    notifyDataSetChanged();
                    showSelectBar();
                });
            }

            /**
             * Status is the size alone for unchecked rows. Otherwise it is "done/total" followed
             * by a finished or priority label. Example: size 1000 and progress 0.5 give
             * formatSize(500) + "/" + formatSize(1000).
             */
            public void bind(int pos) {
                TorrentFileNode node = children.get(pos);
                boolean check = (node.priority != 0); // check if priority is not 0
                // A finished torrent disables the box, and the box is shown checked further below.
                if (torrentFinished) {
                    checkBox.setEnabled(false);
                }
                checkBox.setChecked(check);
                nameText.setText(node.name);
                String length = TorrentInfo.formatSize(activity, node.size);
                String total = TorrentInfo.formatSize(activity, (long) ((double) node.progress * (double) node.size));
                String sizes = total + "/" + length;
                CharSequence status = length;
                if (torrentFinished) {
                    status = sizes
                            + getString(R.string.finished);
                    checkBox.setChecked(true);
                } else if (check) {
                    // A fully downloaded file shows as finished instead of its priority.
                    if (node.progress == 1.0f) {
                        status = sizes
                                + getString(R.string.finished);
                    } else {
                        int priority;
                        switch (node.priority) {
                            // -1 marks a folder whose children have different priorities; unknown
                            // values show as normal.
                            case -1:
                                priority = R.string.mixed_prio;
                                break;
                            case 0:
                                priority = R.string.dont_download;
                                break;
                            case 1:
                                priority = R.string.normal_prio;
                                break;
                            case 5:
                                priority = R.string.high_prio;
                                break;
                            case 7:
                                priority = R.string.max_prio;
                                break;
                            default:
                                priority = R.string.normal_prio;
                                break;
                        }
                        status = sizes
                                + getString(priority);
                    }
                }
                statusText.setText(status);
            }
        }

    }

    /**
     * Must be implemented by the host activity, which supplies the scheduled executor that polling
     * runs on.
     */
    public interface ExecutorProvider {
        ScheduledExecutorService getExecutor();
    }

}
