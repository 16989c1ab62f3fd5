/*
 * Shows the details of a torrent being added and lets the user change its name, its save folder
 * and two download options. All of this state lives in a view model shared with the hosting
 * activity. The layout is inflated off the main thread into a placeholder frame. Once it arrives,
 * views are bound and each LiveData is observed so the screen follows it, while clicks write back
 * into the view model. Picking a save path or creating a folder first runs a storage check, which
 * may open the system document-tree picker; the pending fields carry the step across that round
 * trip until onActivityResult finishes it.
 */
package com.welvano.flud.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.util.Preconditions
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.welvano.customviews.FolderNameView
import com.welvano.customviews.OneSidedSectionView
import com.welvano.customviews.TwoSidedSectionView
import com.welvano.flud.FludApplication
import com.welvano.flud.R
import com.welvano.flud.dialogs.FolderPickerDialog
import com.welvano.flud.dialogs.PathPersister
import com.welvano.flud.models.view.AddTorrentViewModel
import com.welvano.flud.storage.SafUtils
import com.welvano.libtorrent.TorrentInfo
import android.app.AlertDialog
import java.io.File
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date

class AddTorrentInfoFragment : Fragment(), View.OnClickListener, FolderPickerDialog.FolderChosenListener {

    /**
     * Locale-aware integer formatter, built on first use, for the file count; in an English locale
     * 1234 files shows as "1,234".
     */
    val mIntegerFormat by lazy {
        NumberFormat.getIntegerInstance()
    }

    /**
     * Path given to the document-tree picker. showDocumentTreeDialog sets it and onActivityResult
     * reads it back, showing an error toast if it is still null when a result arrives.
     */
    private var pendingFolderPath: String? = null

    private lateinit var mActivity: FragmentActivity

    private lateinit var torrentName: TextView
    private lateinit var savePathFolderNameView: FolderNameView
    private lateinit var sizeSection: TwoSidedSectionView
    private lateinit var mSequentialDownloadCheckBox: CheckBox
    private lateinit var mFirstAndLastPiecesFirstCheckBox: CheckBox
    private lateinit var sha1View: OneSidedSectionView
    private lateinit var comment: OneSidedSectionView
    private lateinit var creationDateView: OneSidedSectionView
    private lateinit var createdWithView: OneSidedSectionView

    /**
     * Name from the latest torrent info, put back into the edit field by the dialog's Reset
     * button.
     */
    private var originalName: String? = null
    /**
     * Folder to create and the callback to run after it, kept while the user grants tree access
     * for the parent folder; the callback is cleared once it has run.
     */
    private var pendingCreatePath: String? = null
    private var pendingCallback: Runnable? = null
    private lateinit var activityViewModel: AddTorrentViewModel
    private var documentTreeDialogShowing: Boolean = false

    /**
     * Completes a folder step that needed tree access, and does nothing below Lollipop. It looks
     * up the storage volume of the pending path and shows the picker again if there is none. If
     * the returned tree URI belongs to that volume, the grant is persisted and the URI saved for
     * the volume. Then code 12 creates the pending folder, while code 11 stores and publishes the
     * path. A URI for another volume shows a toast and reopens the picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request code 11: save path chosen; 12: parent folder of a new folder.
        if ((requestCode == 11 || requestCode == 12) && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return
            }
            val path = pendingFolderPath
            if (path == null) {
                Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                return
            }
            val treeUri = intent!!.data
            val treePath = SafUtils.getBaseFolder(mActivity, path)
            if (treePath == null) {
                showDocumentTreeDialog(requestCode, path)
            } else {
                if (SafUtils.isTreeUriForVolume(mActivity, treeUri, treePath)) {
                    assert(treeUri != null)
                    // Only the read and write bits granted in the result intent can be persisted,
                    // so the flags are masked down to those two.
                    val takeFlags =
                        intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    val contentResolver = mActivity.contentResolver
                    contentResolver.takePersistableUriPermission(treeUri!!, takeFlags)
                    SafUtils.saveTreeUri(mActivity, treePath, treeUri)
                    if (requestCode == 12) {
                        val flud = mActivity.application as FludApplication
                        val d = flud.createDirectory(pendingCreatePath)
                        // createDirectory reports success as 0; any other value shows an error
                        // toast, but the pending callback still runs so the picker is not left
                        // waiting.
                        if (d != 0) {
                            Toast.makeText(mActivity, R.string.error_create_dir, Toast.LENGTH_LONG).show()
                        }
                        pendingCallback?.run()
                        pendingCallback = null
                    } else {
                        // The path goes to PathPersister and then becomes the view model's save
                        // path, which the savePath observer shows in the folder view.
                        PathPersister(mActivity, path).persist()
                        activityViewModel.savePath.value = path
                    }
                } else {
                    Toast.makeText(mActivity, R.string.wrong_sd_card_selected, Toast.LENGTH_LONG).show()
                    showDocumentTreeDialog(requestCode, path)
                }
            }
        }
    }

    /**
     * Handles clicks from the four views bound in bindViews, chosen by view id.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.editNameButton) {
            val context = requireContext()
            val dialogView = View.inflate(context, R.layout.torrent_name_edittext, null)
            val editText = dialogView.findViewById<EditText>(R.id.torrent_name_edittext)!!
            editText.setText(activityViewModel.torrentName.value ?: "")
            val builder = AlertDialog.Builder(context)
            builder.setView(dialogView)
            builder.setTitle(R.string.edit_torrent_name)
            // The buttons get null listeners here and real ones in the show listener, because
            // builder listeners would dismiss the dialog on every press, and Reset must keep it
            // open.
            builder.setPositiveButton(android.R.string.ok, null)
            builder.setNegativeButton(android.R.string.cancel, null)
            builder.setNeutralButton(R.string.reset, null)
            val dialog = builder.create()
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener {
                        // Trims every character up to and including a space from both ends, so "
                        // My File \n" becomes "My File". A blank entry leaves the name unchanged
                        // but still closes the dialog.
                        val text =
                            editText.text?.toString()?.trim { it <= ' ' }
                        if (!text.isNullOrEmpty()) {
                            activityViewModel.torrentName.value = text
                        }
                        dialog.dismiss()
                    }
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                    .setOnClickListener { editText.setText(originalName ?: "") }
            }
            dialog.show()
        } else if (view.id == R.id.save_path) {
            // Opens the folder picker at the current save path, which must be non-null here, with
            // request code 11; the choice comes back through onFolderChosen.
            val dialog = FolderPickerDialog(
                    mActivity,
                getString(R.string.select_save_path),
                    activityViewModel.savePath.value!!,
                    11)
            dialog.listener = this
            dialog.dialog.show()
        } else if (view.id == R.id.sequential_download_text) {
            // Tapping the label flips the flag in the view model, with null counted as false, so
            // the first tap sets true. The checkbox changes through its observer.
            val checked = activityViewModel.sequentialDownload.value ?: false
            activityViewModel.sequentialDownload.value = !checked
        } else if (view.id == R.id.first_and_last_pieces_first_text) {
            val checked = activityViewModel.firstAndLastPiecesFirst.value ?: false
            activityViewModel.firstAndLastPiecesFirst.value = !checked
        }
    }

    /**
     * The view model is scoped to the activity, so its values are shared with the activity and
     * outlive this fragment's view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()
        activityViewModel = ViewModelProvider(mActivity).get(AddTorrentViewModel::class.java)
    }

    /**
     * Called by the folder picker to make a new folder. The parent is everything before the last
     * slash, so "/storage/ABCD/Movies/New" gives "/storage/ABCD/Movies". A path whose only slash
     * is the first character gives an empty parent and is refused. If the parent is writable now,
     * the folder is made at once; otherwise the pending fields wait for onActivityResult with code
     * 12.
     */
    override fun onCreateNewFolder(path: String, root: Int, callback: Runnable) {
        val parentFolder = path.substring(0, path.lastIndexOf("/"))
        if (parentFolder.isEmpty()) {
            Toast.makeText(mActivity, R.string.error_create_dir, Toast.LENGTH_LONG).show()
            return
        }
        pendingCallback = callback
        pendingCreatePath = path
        if (checkOrShowDocumentTreeDialog(parentFolder, 12)) {
            val flud = (mActivity.application as FludApplication)
            val d = flud.createDirectory(pendingCreatePath)
            if (d != 0) {
                Toast.makeText(mActivity, R.string.error_create_dir, Toast.LENGTH_LONG).show()
            }
            pendingCallback?.run()
            pendingCallback = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the empty frame at once; the real layout is inflated asynchronously and added to
        // it in the callback below.
        val view = inflater.inflate(R.layout.async_inflatable_framelayout, container, false)
        val viewGroup = view as ViewGroup
        AsyncLayoutInflater(mActivity).inflate(R.layout.add_torrent_activity_info, viewGroup) { inflatedView, layoutResId, parent ->
            parent?.addView(inflatedView)
            // The callback can arrive after the fragment has left its activity, so binding and
            // observing are skipped in that case.
            if (activity != null) {
                bindViews(inflatedView)
                // Fills the info views each time torrent info arrives, and keeps its name for the
                // Reset button.
                activityViewModel.torrentInfo.observe(viewLifecycleOwner) { torrentInfo ->
                    originalName = torrentInfo.name
                    Preconditions.checkState(
                        lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED),
                        "The fragment is not created yet."
                    )
                    val size = torrentInfo.totalSize
                    val sizeText = TorrentInfo.formatSize(mActivity, size)
                    sizeSection.setLeftItemText(sizeText)
                    val numberOfFiles = torrentInfo.files.size
                    val numberOfFilesText = mIntegerFormat.format(numberOfFiles.toLong())
                    sizeSection.setRightItemText(numberOfFilesText)
                    val sha1Hash = torrentInfo.hashes.sha1
                    sha1View.setText(sha1Hash)
                    val commentText = torrentInfo.comment
                    if (commentText != null && commentText.isNotEmpty()) {
                        comment.setText(commentText)
                        comment.visibility = View.VISIBLE
                    } else {
                        comment.visibility = View.GONE
                    }
                    val creationDate = torrentInfo.creationDate
                    val df = DateFormat.getDateTimeInstance()
                    // -1 means no creation date. Otherwise the value is seconds since the epoch
                    // and is scaled to milliseconds for Date, so 1,600,000,000 becomes
                    // 1,600,000,000,000. When either the date or the created-with section is
                    // hidden, the other one gets alignment 0.
                    if (creationDate == -1L) {
                        creationDateView.visibility = View.GONE
                        createdWithView.setAlignment(0)
                    } else {
                        val creationDateTime = Date(1000 * creationDate)
                        val creationDateText = df.format(creationDateTime)
                        creationDateView.setText(creationDateText)
                        creationDateView.visibility = View.VISIBLE
                    }
                    // TorrentInfo carries no "created by", so the section stays hidden.
                    val createdWith: String? = null
                    if (createdWith != null && createdWith.isNotEmpty()) {
                        createdWithView.visibility = View.VISIBLE
                        createdWithView.setText(createdWith)
                    } else {
                        createdWithView.visibility = View.GONE
                        creationDateView.setAlignment(0)
                    }
                }
                activityViewModel.torrentName.observe(viewLifecycleOwner) { name ->
                    torrentName.setText(name)
                }
                activityViewModel.sha1.observe(viewLifecycleOwner) { hash ->
                    sha1View.setText(hash)
                }
                // The stored value is applied before observing, and jumpDrawablesToCurrentState
                // skips the check animation, so a restored state shows without animating; the
                // observer then handles later changes.
                val sequentialDownload = activityViewModel.sequentialDownload.value
                if (sequentialDownload != null) {
                    mSequentialDownloadCheckBox.isChecked = sequentialDownload
                    mSequentialDownloadCheckBox.jumpDrawablesToCurrentState()
                }
                activityViewModel.sequentialDownload.observe(viewLifecycleOwner) { checked ->
                    mSequentialDownloadCheckBox.isChecked = checked
                }
                val firstAndLastPiecesFirst = activityViewModel.firstAndLastPiecesFirst.value
                if (firstAndLastPiecesFirst != null) {
                    mFirstAndLastPiecesFirstCheckBox.isChecked = firstAndLastPiecesFirst
                    mFirstAndLastPiecesFirstCheckBox.jumpDrawablesToCurrentState()
                }
                activityViewModel.firstAndLastPiecesFirst.observe(viewLifecycleOwner) { checked ->
                    mFirstAndLastPiecesFirstCheckBox.isChecked = checked
                }
                activityViewModel.savePath.observe(viewLifecycleOwner) { path ->
                    savePathFolderNameView.setPath(path)
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Applies the chosen save path only if it is writable now; otherwise the picker result, code
     * 11 in onActivityResult, finishes the step.
     */
    override fun onFolderChosen(dialogFragment: FolderPickerDialog, chosenFilePath: String, root: Int) {
        if (checkOrShowDocumentTreeDialog(chosenFilePath, 11)) {
            PathPersister(mActivity, chosenFilePath).persist()
            activityViewModel.savePath.value = chosenFilePath
        }
    }

    /**
     * requireActivity throws if the fragment is detached. Views show placeholder text until info
     * arrives, and the optional sections start hidden until the torrent info observer decides.
     */
    private fun bindViews(inflatedView: View) {
        requireActivity()
        torrentName = inflatedView.findViewById(R.id.name)!!
        torrentName.setText(R.string.magnet_no_name)
        inflatedView.findViewById<View>(R.id.editNameButton)!!.setOnClickListener(this)
        sizeSection = inflatedView.findViewById(R.id.size)!!
        sizeSection.setLeftItemText(R.string.downloading_metadata)
        mSequentialDownloadCheckBox = inflatedView.findViewById(R.id.sequential_download_checkbox)!!
        inflatedView.findViewById<TextView>(R.id.sequential_download_text)!!
            .setOnClickListener(this)
        mFirstAndLastPiecesFirstCheckBox =
            inflatedView.findViewById(R.id.first_and_last_pieces_first_checkbox)!!
        inflatedView.findViewById<TextView>(R.id.first_and_last_pieces_first_text)!!
            .setOnClickListener(this)
        sha1View = inflatedView.findViewById(R.id.sha1)!!
        comment = inflatedView.findViewById(R.id.comment)!!
        comment.visibility = View.GONE
        creationDateView = inflatedView.findViewById(R.id.creation_date)!!
        creationDateView.visibility = View.GONE
        createdWithView = inflatedView.findViewById(R.id.created_with)!!
        createdWithView.visibility = View.GONE
        savePathFolderNameView = inflatedView.findViewById(R.id.save_path)!!
        savePathFolderNameView.setOnClickListener(this)
    }

    /**
     * Returns true when the path can be written now. On primary storage, and below Lollipop, only
     * direct access counts; otherwise a toast is shown and false is returned. On other volumes a
     * path without direct access needs a known volume and a saved tree URI belonging to it. A
     * missing or mismatched URI opens the picker and returns false, and onActivityResult continues
     * with the given request code.
     */
    fun checkOrShowDocumentTreeDialog(path: String, requestCode: Int): Boolean {
        val folder = File(path)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return if (SafUtils.isOnPrimaryStorage(mActivity, path)) {
                if (SafUtils.canAccessDirectly(folder)) {
                    true
                } else {
                    Toast.makeText(mActivity, R.string.dir_unwritable, Toast.LENGTH_SHORT).show()
                    false
                }
            } else {
                if (SafUtils.canAccessDirectly(folder)) {
                    true
                } else {
                    val storageVolume = SafUtils.getBaseFolder(mActivity, path)
                    if (storageVolume == null) {
                        Toast.makeText(mActivity, R.string.dir_unwritable, Toast.LENGTH_SHORT).show()
                        false
                    } else {
                        val existingTreeUri = SafUtils.getTreeUri(mActivity, path)
                        if (existingTreeUri == null) {
                            showDocumentTreeDialog(requestCode, path)
                            false
                        } else {
                            if (SafUtils.isTreeUriForVolume(mActivity, existingTreeUri, storageVolume)) {
                                true
                            } else {
                                showDocumentTreeDialog(requestCode, path)
                                false
                            }
                        }
                    }
                }
            }
        } else {
            return if (SafUtils.canAccessDirectly(folder)) {
                true
            } else {
                Toast.makeText(mActivity, R.string.dir_unwritable, Toast.LENGTH_SHORT).show()
                false
            }
        }
    }

    /**
     * Records the path before launching the picker so onActivityResult can match the result to it;
     * this fragment is passed as the target for the result.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun showDocumentTreeDialog(requestCode: Int, pathToRequest: String) {
        pendingFolderPath = pathToRequest
        FolderPickerDialog.showDocumentTreeDialog(mActivity, pathToRequest, object :
            FolderPickerDialog.DismissCallback {
            override fun onDismiss() {
                documentTreeDialogShowing = false
            }
        }, requestCode, this)
    }

    companion object
}
