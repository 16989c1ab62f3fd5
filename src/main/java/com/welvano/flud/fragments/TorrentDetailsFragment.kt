/*
 * Shows the details of the torrent that the bound downloader service exposes through its
 * getBigTorrent* and getBig* calls, and lets the user toggle sequential and first-and-last-piece
 * downloading, rename the torrent, copy its hash and move its storage. Details arrive from a
 * TorrentStatusViewModel shared with the activity and are observed only while the fragment is
 * resumed and the asynchronously inflated layout is ready, which viewReady tracks. The service is
 * bound in onStart and released in onStop or onDestroy; onStop keeps the binding while a document
 * tree request is open. A storage move goes from the folder picker to onFolderChosen and then
 * checkOrShowDocumentTreeDialog, and on to moveStorage either at once or through onActivityResult.
 * The service then reports the outcome back through the StorageMoveListener callbacks.
 */
package com.welvano.flud.fragments

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import android.app.AlertDialog
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.welvano.customviews.FolderNameView
import com.welvano.customviews.OneSidedSectionView
import com.welvano.customviews.TwoSidedSectionView
import com.welvano.flud.FludApplication
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.TorrentStatusFragmentsContainer
import com.welvano.flud.dialogs.FolderPickerDialog
import com.welvano.flud.dialogs.PathPersister
import com.welvano.flud.models.view.TorrentStatusViewModel
import com.welvano.flud.storage.SafUtils
import com.welvano.libtorrent.TorrentDetails
import com.welvano.libtorrent.TorrentInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ServiceHelper
import java.io.File
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date

class TorrentDetailsFragment : Fragment(),
    View.OnClickListener,
    ServiceConnection,
    FolderPickerDialog.FolderChosenListener,
    TorrentDownloaderService.StorageMoveListener {

    /**
     * Created on first use, which is in updateDetails when the file count is formatted.
     */
    private val numberFormat: NumberFormat by lazy(NumberFormatInitializer)

    /**
     * Set true only once the async inflation callback has run bindViews, so the lateinit views are
     * initialised. Cleared in onCreateView and onDetach; updateDetails does nothing while it is
     * false.
     */
    private var viewReady = false

    private lateinit var mView: View
    private lateinit var torrentNameView: TextView
    private lateinit var sequentialDownloadCheckBox: CheckBox
    private lateinit var firstAndLastPiecesFirstCheckBox: CheckBox
    private lateinit var emptyView: TextView
    private lateinit var savePathFolderNameView: FolderNameView
    private lateinit var sizeView: TwoSidedSectionView
    private lateinit var speedLimitsView: TwoSidedSectionView
    private lateinit var hashView: OneSidedSectionView
    private lateinit var dateAddedView: OneSidedSectionView
    private lateinit var dateFinishedView: OneSidedSectionView
    private lateinit var commentView: OneSidedSectionView
    private lateinit var creationDateView: OneSidedSectionView
    private lateinit var createdWithView: OneSidedSectionView

    /**
     * Reflects the live connection: set in onServiceConnected and cleared on disconnect or unbind.
     * The checks guarded by this flag use torrentService!!.
     */
    private var serviceBound: Boolean = false
    /**
     * Records that bindDownloaderService has been called, so onStart binds only once and
     * unbindService runs only for a binding that exists.
     */
    private var bindRequested = false
    private var torrentService: TorrentDownloaderService? = null
    /**
     * The storage move dialog currently on screen, either the progress dialog or a result dialog,
     * kept so the next one can dismiss it first.
     */
    private var storageDialog: AlertDialog? = null

    private lateinit var viewModel: TorrentStatusViewModel

    /**
     * Path that started the last document tree request, read back in onActivityResult because the
     * result carries only the granted URI.
     */
    private var pendingPath: String? = null
    /**
     * Set by onCreateNewFolder and run once the folder creation has been attempted, either at once
     * or after a grant arrives in onActivityResult.
     */
    private var pendingCallback: Runnable? = null
    private var pendingNewFolderPath: String? = null
    /**
     * True while the system document tree picker is open. onStop then keeps the service binding,
     * so it is still there when the result returns.
     */
    private var documentTreeRequested = false

    /**
     * Request code 11 resumes a storage move and 12 resumes folder creation in onActivityResult.
     */
    private val TREE_URI_REQUEST_CODE = 11
    private val TREE_URI_REQUEST_CODE_2 = 12

    /**
     * Copies the text shown in the hash section, the SHA-1 set by updateDetails, and confirms with
     * a toast.
     */
    private fun copyHashToClipboard() {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("torrent hash", hashView.text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs from the AsyncLayoutInflater callback. Both the details container and the empty view
     * start GONE, so nothing shows until updateDetails picks one. The label text views are
     * clickable too, and onClick toggles their checkbox for them.
     */
    private fun bindViews(view: View) {
        torrentNameView = view.findViewById(R.id.name)!!
        view.findViewById<ImageButton>(R.id.editNameButton)!!.setOnClickListener(this)
        mView = view.findViewById(R.id.torrent_details_view)!!
        mView.setVisibility(View.GONE)
        emptyView = view.findViewById(R.id.empty_view)!!
        emptyView.setVisibility(View.GONE)

        sequentialDownloadCheckBox = view.findViewById(R.id.sequential_download_checkbox)!!
        sequentialDownloadCheckBox.setOnClickListener(this)
        view.findViewById<TextView>(R.id.sequential_download_text)!!.setOnClickListener(this)
        firstAndLastPiecesFirstCheckBox = view.findViewById(R.id.first_and_last_pieces_first_checkbox)!!
        firstAndLastPiecesFirstCheckBox.setOnClickListener(this)
        view.findViewById<TextView>(R.id.first_and_last_pieces_first_text)!!.setOnClickListener(this)

        savePathFolderNameView = view.findViewById(R.id.save_path)!!
        savePathFolderNameView.setOnClickListener(this)

        // The detail sections are looked up inside the details container, not the whole inflated
        // view.
        sizeView = mView.findViewById(R.id.size)!!
        speedLimitsView = mView.findViewById(R.id.speed_limits)!!
        hashView = mView.findViewById(R.id.hash)!!
        dateAddedView = mView.findViewById(R.id.date_added)!!
        dateFinishedView = mView.findViewById(R.id.date_finished)!!
        commentView = mView.findViewById(R.id.comment)!!
        creationDateView = mView.findViewById(R.id.creation_date)!!
        createdWithView = mView.findViewById(R.id.created_with)!!

        // A tap and a long press both copy the hash. The long-press handler returns true to
        // consume the event.
        hashView.setOnItemClickListener { copyHashToClipboard() }
        hashView.setOnItemLongClickListener {
            copyHashToClipboard()
            true
        }
    }

    /**
     * A null value switches to the empty view only when the view model's emptyState is true;
     * otherwise whatever was shown before stays on screen. A non-null value shows the details
     * container and refills every section.
     */
    private fun updateDetails(details: TorrentDetails?) {
        if (viewReady) {
            if (details == null) {
                if (viewModel.emptyState.value == true) {
                    emptyView.setVisibility(View.VISIBLE)
                    mView.setVisibility(View.GONE)
                }
            } else {
                emptyView.setVisibility(View.GONE)
                mView.setVisibility(View.VISIBLE)

                sequentialDownloadCheckBox.setChecked(details.sequentialDownload)
                firstAndLastPiecesFirstCheckBox.setChecked(details.firstAndLastPiecesFirst)
                torrentNameView.setText(details.name)
                // The remaining size is given to the save path view as the space it needs,
                // together with the path.
                val spaceRequired = details.remainingSize
                savePathFolderNameView.setRequiredSpace(spaceRequired)
                savePathFolderNameView.setPath(details.savePath)
                hashView.text = details.hashes.sha1

                val size = TorrentInfo.formatSize(requireActivity(), details.size)
                sizeView.setLeftItemText(size)

                // The file count is grouped by locale; in a US locale, 1234 files show as "1,234".
                val numberOfFiles = numberFormat.format(details.numfiles.toLong())
                sizeView.setRightItemText(numberOfFiles)

                if (details.comment == null || details.comment.isEmpty()) {
                    commentView.setVisibility(View.GONE)
                } else {
                    commentView.setVisibility(View.VISIBLE)
                    commentView.text = details.comment
                }

                // The third argument to formatRate is true for the download limit and false for
                // the upload limit.
                val downloadSpeedLimit = TorrentInfo.formatRate(requireActivity(), details.downloadLimit.toLong(), true)
                speedLimitsView.setLeftItemText(downloadSpeedLimit)
                val uploadSpeedLimit = TorrentInfo.formatRate(requireActivity(), details.uploadLimit.toLong(), false)
                speedLimitsView.setRightItemText(uploadSpeedLimit)

                val dateFormat: DateFormat = DateFormat.getDateTimeInstance()
                // A timestamp of 0 hides the row. Any other value is taken as milliseconds since
                // the epoch and passed straight to Date.
                if (details.addedTimestamp != 0L) {
                    dateAddedView.setVisibility(View.VISIBLE)
                    val dateAdded = Date(details.addedTimestamp)
                    dateAddedView.text = dateFormat.format(dateAdded)
                } else {
                    dateAddedView.setVisibility(View.GONE)
                }

                if (details.finishedTimestamp != 0L) {
                    dateFinishedView.setVisibility(View.VISIBLE)
                    val dateFinished = Date(details.finishedTimestamp)
                    dateFinishedView.text = dateFormat.format(dateFinished)
                } else {
                    dateFinishedView.setVisibility(View.GONE)
                }

                // A creation date of -1 hides its row and resets the alignment of the created-with
                // row beside it. Other values are seconds, so 1000000000 becomes 1000000000000 ms
                // before formatting.
                if (details.creationDate == -1L) {
                    creationDateView.setVisibility(View.GONE)
                    createdWithView.setAlignment(0)
                } else {
                    val creationDate = Date(details.creationDate * 1000)
                    creationDateView.text = dateFormat.format(creationDate)
                }

                // A missing or empty creator hides its row and resets the alignment of the
                // creation date row instead.
                if (details.createdWith != null && details.createdWith.isNotEmpty()) {
                    createdWithView.text = details.createdWith
                } else {
                    createdWithView.setVisibility(View.GONE)
                    creationDateView.setAlignment(0)
                }
            }
        }
    }

    /**
     * Ignores events for other torrents and events that arrive while unbound. The dialog work is
     * posted through runOnUiThread, so the callback can come from any thread. It closes the
     * progress dialog and puts a failure dialog in its place; the OK button clears storageDialog.
     */
    override fun onStorageMoveFailed(sha1: String) {
        if (!serviceBound) {
            return
        }
        val torrentSha1 = torrentService!!.getBigSha1()
        if (torrentSha1 == null || torrentSha1 != sha1) {
            return
        }
        requireActivity().runOnUiThread(Runnable {
            if (storageDialog?.isShowing == true) {
                storageDialog?.dismiss()
            }
            if (activity == null) {
                return@Runnable
            }
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.moving_storage)
            builder.setMessage(R.string.move_failed)
            builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                storageDialog = null
            }
            storageDialog = builder.create()
            storageDialog?.show()
        })
    }

    /**
     * Same checks as the failure callback. The dialog is built in a coroutine on the activity's
     * lifecycleScope, which runs on the main thread and is cancelled if the activity is destroyed
     * first.
     */
    override fun onStorageMoved(sha1: String) {
        if (!serviceBound) {
            return
        }
        val torrentSha1 = torrentService?.getBigSha1()
        if (torrentSha1 == null || torrentSha1 != sha1) {
            return
        }
        activity?.lifecycleScope?.launch {
            if (storageDialog?.isShowing == true) {
                storageDialog?.dismiss()
            }
            if (activity == null) {
                return@launch
            }
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.moving_storage)
            builder.setMessage(R.string.move_success)
            builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                storageDialog = null
            }
            storageDialog = builder.create()
            storageDialog?.show()
        }
    }

    /**
     * Returns true when the path can be written now. Returns false when a toast has told the user
     * it cannot, or when a document tree request has been started; in that case the flow continues
     * in onActivityResult with the same request code. The checks run from cheapest to most
     * involved: a persisted grant, direct access, the volume root, a saved tree URI, and whether
     * that URI matches the volume.
     */
    fun checkOrShowDocumentTreeDialog(path: String, requestCode: Int): Boolean {
        val directory = File(path)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // on devices below Lollipop, Storage Access Framework is not present.
            if (SafUtils.canAccessDirectly(directory)) {
                return true
            }
            Toast.makeText(activity, R.string.dir_unwritable, Toast.LENGTH_SHORT).show()
            return false
        }

        // An already persisted grant is checked first; writes go through that grant, so the user
        // is not asked again.
        if (SafUtils.hasPersistedPermission(requireActivity(), path)) {
            return true
        }

        if (SafUtils.canAccessDirectly(directory)) {
            // if we're not in a removable storage, then just
            // writing should be enough
            return true
        }

        val rootId = SafUtils.getBaseFolder(requireActivity(), path)
        if (rootId == null) {
            // we probably don't have a storage
            Toast.makeText(activity, R.string.dir_unwritable, Toast.LENGTH_SHORT).show()
            return false
        }

        val uri = SafUtils.getTreeUri(requireActivity(), path)
        if (uri == null) {
            // we don't have the required permission, ask for it
            showDocumentTreeDialog(requestCode, path)
            return false
        }

        if (SafUtils.isTreeUriForVolume(requireActivity(), uri, rootId)) {
            // we have permission
            return true
        }

        // again this device is new to us in some way
        // or maybe the user removed the SD card
        // so ask for permission again
        showDocumentTreeDialog(requestCode, path)
        return false
    }

    /**
     * The new path is displayed before the move runs. With no bound service, nothing else happens.
     * Otherwise this fragment becomes the move listener and a non-cancelable progress dialog is
     * shown. A failed native call is reported straight to the listener, which replaces the dialog
     * with the failure message. If there is no torrent hash, the progress dialog is simply closed.
     */
    private fun moveStorage(newPath: String) {
        savePathFolderNameView.setPath(newPath)
        torrentService?.let { service ->
            service.setStorageMoveListener(this)

            val layout: View = View.inflate(activity, R.layout.move_storage_dialog_view, null)
            val builder = AlertDialog.Builder(requireActivity())
            builder.setCancelable(false)
            builder.setTitle(R.string.moving_storage)
            builder.setView(layout)
            storageDialog = builder.create()
            storageDialog?.show()

            val torrentSha1 = service.getBigSha1()
            if (torrentSha1 != null) {
                val moved = service.moveBigTorrentStorageNative(newPath)
                if (moved) {
                    // On success, the service's move count is incremented and refreshAfterMove is
                    // called.
                    service.moveCount++
                    service.refreshAfterMove()
                } else {
                    service.storageMoveListener?.onStorageMoveFailed(torrentSha1)
                }
            } else {
                storageDialog?.dismiss()
                storageDialog = null
            }
        }
    }

    /**
     * documentTreeRequested is cleared for any result, cancelled ones included, so the next onStop
     * can unbind. Only OK results for the two tree request codes go further. The granted tree must
     * belong to the same volume as pendingPath; if it does, the grant is persisted and saved, and
     * the interrupted action is resumed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        documentTreeRequested = false
        if ((requestCode == TREE_URI_REQUEST_CODE ||
                    requestCode == TREE_URI_REQUEST_CODE_2) &&
            resultCode == Activity.RESULT_OK
        ) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Storage Access Framework is not present
                // this block should never run
                return
            }
            if (pendingPath == null) {
                // we don't know which path was this for?
                Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                return
            }
            // get the URI permissions granted
            val uri = data!!.data
            val rootId = SafUtils.getBaseFolder(requireActivity(), pendingPath!!)
            if (rootId == null) {
                // the storage root could not be resolved, ask for permission again
                showDocumentTreeDialog(requestCode, pendingPath!!)
            } else {
                // make sure the partition is correct
                if (SafUtils.isTreeUriForVolume(requireActivity(), uri, rootId)) {
                    // Only the read and write grant bits from the result intent are kept, since
                    // those are the flags takePersistableUriPermission accepts.
                    val takeFlags = data.flags and
                            (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    requireActivity().contentResolver.takePersistableUriPermission(
                        uri!!, takeFlags
                    )
                    SafUtils.saveTreeUri(requireActivity(), rootId, uri)
                    // Folder creation follows the same steps as in onCreateNewFolder. The callback
                    // runs even when createDirectory returns non-zero.
                    if (requestCode == TREE_URI_REQUEST_CODE_2) {
                        // create dir, callback
                        if ((requireActivity().application as FludApplication)
                                .createDirectory(pendingNewFolderPath) != 0
                        ) {
                            Toast.makeText(activity, R.string.error_create_dir, Toast.LENGTH_LONG)
                                .show()
                        }
                        pendingCallback?.run()
                        pendingCallback = null
                    } else {
                        // move storage
                        PathPersister(requireActivity(), pendingPath!!).persist()
                        moveStorage(pendingPath!!)
                    }
                } else {
                    // show error and ask for permissions again
                    Toast.makeText(activity, R.string.wrong_sd_card_selected, Toast.LENGTH_LONG)
                        .show()
                    // A tree from the wrong volume shows a toast and starts a new request for the
                    // same path and code.
                    showDocumentTreeDialog(requestCode, pendingPath!!)
                }
            }
        }
    }

    /**
     * A checkbox has already changed state when its click arrives, so its current value is sent. A
     * label click toggles the checkbox first and then sends the new value.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.sequential_download_checkbox -> torrentService?.setBigTorrentDownloadSequentially(
                sequentialDownloadCheckBox.isChecked
            )
            R.id.sequential_download_text -> {
                sequentialDownloadCheckBox.toggle()
                torrentService?.setBigTorrentDownloadSequentially(
                    sequentialDownloadCheckBox.isChecked
                )
            }
            R.id.first_and_last_pieces_first_checkbox -> {
                if (serviceBound) {
                    torrentService!!.setBigTorrentFirstAndLastPiecesFirst(
                        firstAndLastPiecesFirstCheckBox.isChecked
                    )
                }
            }
            R.id.first_and_last_pieces_first_text -> {
                firstAndLastPiecesFirstCheckBox.toggle()
                if (serviceBound) {
                    torrentService!!.setBigTorrentFirstAndLastPiecesFirst(
                        firstAndLastPiecesFirstCheckBox.isChecked
                    )
                }
            }
            R.id.save_path -> {
                // The picker opens at the displayed save path and reports back through
                // onFolderChosen, because this fragment is its listener.
                val folderPickerDialog = FolderPickerDialog(
                    activity, getString(R.string.move_storage), savePathFolderNameView.getPath()!!
                )
                folderPickerDialog.listener = this
                val dialog = folderPickerDialog.dialog
                dialog.show()
            }
            R.id.editNameButton -> {
                // The buttons get null listeners at build time and real ones in the show listener.
                // Buttons wired after show do not dismiss the dialog on their own, so Reset can
                // refill the field and keep the dialog open.
                val layout: View = View.inflate(activity, R.layout.torrent_name_edittext, null)
                val editText = layout.findViewById<EditText>(R.id.torrent_name_edittext)!!
                if (serviceBound) {
                    editText.setText(torrentService!!.getBigTorrentName())
                }

                val builder = AlertDialog.Builder(requireActivity())
                builder.setView(layout)
                builder.setTitle(R.string.edit_torrent_name)
                builder.setPositiveButton(android.R.string.ok, null)
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.setNeutralButton(R.string.reset, null)

                val dialog = builder.create()
                dialog.setOnShowListener {
                    val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    button.setOnClickListener {
                        if (serviceBound && editText.text != null) {
                            val service = torrentService!!
                            var torrentName: String = editText.text.toString()
                            // trim leading and trailing whitespace
                            var i = 0
                            var iLength = torrentName.length - 1
                            var trailingSpacesFound = false
                            while (i <= iLength) {
                                val chars = torrentName[if (!trailingSpacesFound) i else iLength]
                                val isSpace = chars <= ' '
                                if (!trailingSpacesFound) {
                                    if (!isSpace) {
                                        trailingSpacesFound = true
                                    } else {
                                        i++
                                    }
                                } else {
                                    if (!isSpace) break
                                    iLength--
                                }
                            }
                            torrentName = torrentName.subSequence(i, iLength + 1).toString()
                            val newName = torrentName
                            // The name is applied natively at once. Persisting it runs in a
                            // GlobalScope coroutine, so it continues after the dialog and fragment
                            // are gone.
                            val sha1 = service.getBigSha1()
                            if (sha1 != null) {
                                service.setBigTorrentNameNative(newName)
                                GlobalScope.launch {
                                    service.persistTorrentName(sha1, newName)
                                }
                            }
                            // update Title
                            if (activity is TorrentStatusFragmentsContainer) {
                                val activityTorrentStatus = requireActivity() as TorrentStatusFragmentsContainer
                                if (activityTorrentStatus.mTitleIsBigTorrentName) {
                                    val newTorrentName = activityTorrentStatus.torrentService!!
                                        .getBigTorrentName()
                                    if (newTorrentName != null) {
                                        requireActivity().title = newTorrentName
                                    }
                                }
                            }

                            // The details are reloaded from the service right away, so the new
                            // name shows without waiting for the view model.
                            val torrentDetails = torrentService!!.getBigTorrentDetails()
                            updateDetails(torrentDetails)
                        }
                        dialog.dismiss()
                    }
                    // Reset fills in the original name but saves nothing until OK is pressed.
                    val buttonReset = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                    buttonReset.setOnClickListener {
                        if (serviceBound) {
                            val originalTorrentName = torrentService!!.getBigTorrentOriginalName()
                            if (originalTorrentName != null) {
                                editText.setText(originalTorrentName)
                            }
                        }
                    }
                }
                dialog.show()
            }
        }
    }

    /**
     * retainInstance keeps this instance, with its binding and pending request state, across
     * configuration changes. The view model is scoped to the activity, so the details come from
     * the host's model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        viewModel = ViewModelProvider(requireActivity()).get(TorrentStatusViewModel::class.java)
    }

    /**
     * The parent folder is everything before the last '/'. "/sdcard/Movies/New" gives
     * "/sdcard/Movies", while "/New" gives an empty parent and only an error toast.
     */
    override fun onCreateNewFolder(path: String, requestCode: Int, callback: Runnable) {
        // parent directory of the new folder
        val rootPath = path.substring(0, path.lastIndexOf("/"))
        if (rootPath.isEmpty()) {
            Toast.makeText(activity, R.string.error_create_dir, Toast.LENGTH_LONG).show()
            return
        }

        // These are stored before the permission check, because a document tree request resumes
        // from them in onActivityResult.
        pendingCallback = callback
        pendingNewFolderPath = path
        val hasPermission = checkOrShowDocumentTreeDialog(rootPath, TREE_URI_REQUEST_CODE_2)
        // createDirectory in onActivityResult if has Permission
        if (!hasPermission) {
            return
        }
        // createDirectory here if has permission already
        if ((requireActivity().application as FludApplication)
                .createDirectory(pendingNewFolderPath) != 0
        ) {
            // show UI error that we cannot create directory for some reason
            Toast.makeText(getActivity(), R.string.error_create_dir, Toast.LENGTH_LONG).show()
        }
        pendingCallback?.run()
        pendingCallback = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A placeholder frame is returned at once. The real layout is inflated off the main thread
        // and added to it when ready.
        val layoutView = inflater.inflate(R.layout.async_inflatable_framelayout, container, false)
        val layoutViewContainer = layoutView as ViewGroup
        viewReady = false
        val inflater = AsyncLayoutInflater(requireActivity())
        inflater.inflate(R.layout.fragment_torrent_details, layoutViewContainer) { view, _, parent ->
            parent?.addView(view)
            bindViews(view)
            viewReady = true
            // If the fragment was already resumed, onResume ran while viewReady was false and
            // skipped observing, so the observer is added here. Otherwise onResume adds it.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                viewModel.torrentDetails.observe(viewLifecycleOwner, Observer { torrentDetails ->
                    updateDetails(torrentDetails)
                })
            }
        }
        return layoutView
    }

    override fun onDestroy() {
        // Releases a binding that onStop left in place, for example while a document tree request
        // was open.
        if (bindRequested) {
            requireActivity().unbindService(this)
            bindRequested = false
            serviceBound = false
            torrentService = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * After detach, view updates stop until a new view has been inflated.
     */
    override fun onDetach() {
        super.onDetach()
        viewReady = false
    }

    /**
     * Without a grant yet, the move is left for onActivityResult, which persists the path and
     * moves the storage from pendingPath.
     */
    override fun onFolderChosen(dialogFragment: FolderPickerDialog, chosenFilePath: String, requestCode: Int) {
        val hasPermission = checkOrShowDocumentTreeDialog(chosenFilePath, TREE_URI_REQUEST_CODE)
        if (!hasPermission) {
            return
        }

        PathPersister(requireActivity(), chosenFilePath).persist()

        moveStorage(chosenFilePath)
    }

    override fun onPause() {
        // Together with onResume, this limits updateDetails to the resumed state.
        viewModel.torrentDetails.removeObservers(viewLifecycleOwner)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Before inflation has finished, the inflation callback registers the observer instead.
        if (viewReady) {
            viewModel.torrentDetails.observe(viewLifecycleOwner, Observer { torrentDetails ->
                updateDetails(torrentDetails)
            })
        }
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The binder is cast to the service's LocalBinder, so the service is expected to run in
        // the same process.
        torrentService = (service as TorrentDownloaderService.LocalBinder).service
        serviceBound = true
    }

    override fun onServiceDisconnected(name: ComponentName) {
        serviceBound = false
        torrentService = null
    }

    /**
     * Returning to the foreground means any document tree picker has closed, so the flag is
     * cleared here as well as in onActivityResult.
     */
    override fun onStart() {
        super.onStart()
        if (!bindRequested) {
            ServiceHelper.bindDownloaderService(requireActivity(), this)
            bindRequested = true
        }
        documentTreeRequested = false
    }

    override fun onStop() {
        // While the picker is open, the binding is kept so that onActivityResult can still reach
        // the service.
        if (!documentTreeRequested && bindRequested) {
            activity?.unbindService(this)
            bindRequested = false
            serviceBound = false
            torrentService = null
        }
        super.onStop()
    }

    /**
     * Records the path and marks a request as open before handing off to the picker. The lambda
     * passed to the picker clears the flag again.
     */
    fun showDocumentTreeDialog(code: Int, path: String) {
        pendingPath = path
        documentTreeRequested = true
        FolderPickerDialog.showDocumentTreeDialog(
            requireActivity(), path, { documentTreeRequested = false }, code, this
        )
    }

    companion object
}
