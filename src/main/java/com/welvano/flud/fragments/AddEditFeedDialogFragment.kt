/*
 * Shows a dialog for adding or editing a feed: its link, name, auto-download flag, save folder and
 * an optional regex, and on OK hands them to a bound TorrentDownloaderService. newInstance packs
 * the values into the fragment arguments, onCreate reads them back, and onCreateDialog builds and
 * prefills the views. Picking a save folder or creating one goes through
 * checkOrShowDocumentTreeDialog; when a storage grant is needed, the result comes back in
 * onActivityResult with request code 11 or 12 and the pending fields. The service is bound in
 * onStart and unbound in onStop, except while the document tree dialog is showing, and OK does
 * nothing while no service is connected.
 */
package com.welvano.flud.fragments

import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.welvano.flud.dialogs.FolderPickerDialog
import com.welvano.flud.storage.SafUtils
import com.welvano.customviews.FolderNameView
import com.welvano.flud.FludApplication
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import android.app.AlertDialog
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.ServiceHelper

/**
 * Plays three roles at once: the dialog itself, the listener that FolderPickerDialog reports back
 * to, and the ServiceConnection passed to bindDownloaderService and unbindService.
 */
class AddEditFeedDialogFragment : DialogFragment(), FolderPickerDialog.FolderChosenListener, ServiceConnection {
    private var dialogTitleRes = 0

    /**
     * A non-null link means an existing feed is being edited, so the link field is filled in and
     * disabled.
     */
    private var feedLink: String? = null
    private var feedName: String? = null

    private var autoDownload = false
    /**
     * When null, the save path comes from the "save_path" preference or the service default.
     */
    private var autoDownloadDir: String? = null
    /**
     * When null, the match-regex box starts unchecked and the regex field is hidden.
     */
    private var regex: String? = null

    /**
     * Set in onCreateDialog; DialogButtonListener and onActivityResult read it, so they only work
     * once the dialog has been created.
     */
    lateinit var savePathView: FolderNameView

    /**
     * Captured with requireActivity in onCreate, and used by every later method for toasts,
     * services and content resolver calls.
     */
    private lateinit var activity: FragmentActivity
    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected; while null the OK button
     * saves nothing.
     */
    private var downloaderService: TorrentDownloaderService? = null
    private var serviceBound = false
    /**
     * Makes onStart bind only once and onStop unbind only after a bind, so the two calls stay
     * paired.
     */
    private var bindRequested = false

    /**
     * Run only after addUpdateFeed returns true, meaning the feed was stored rather than already
     * present.
     */
    var feedAddedListener: Runnable? = null

    companion object {
        private const val PARCEL_DIALOG_TITLE_RES = "parcel_dialog_title_res"
        private const val PARCEL_LINK = "parcel_link"
        private const val PARCEL_NAME = "parcel_name"
        private const val PARCEL_AUTO_DOWNLOAD = "parcel_auto_download"
        private const val PARCEL_AUTO_DOWNLOAD_DIR = "parcel_auto_download_dir"
        private const val PARCEL_REGEX = "parcel_regex"

        /**
         * Puts every value into the arguments Bundle so a recreated fragment gets them back in
         * onCreate; null strings go in as null and come back as null.
         */
        fun newInstance(
            @StringRes dialogTitleRes: Int, feedLink: String?, feedName: String?,
                        autoDownload: Boolean, autoDownloadDir: String?, regex: String?): AddEditFeedDialogFragment {
            val args = Bundle()
            args.putInt(AddEditFeedDialogFragment.PARCEL_DIALOG_TITLE_RES, dialogTitleRes)
            args.putString(AddEditFeedDialogFragment.PARCEL_LINK, feedLink)
            args.putString(AddEditFeedDialogFragment.PARCEL_NAME, feedName)
            args.putBoolean(AddEditFeedDialogFragment.PARCEL_AUTO_DOWNLOAD, autoDownload)
            args.putString(AddEditFeedDialogFragment.PARCEL_AUTO_DOWNLOAD_DIR, autoDownloadDir)
            args.putString(AddEditFeedDialogFragment.PARCEL_REGEX, regex)
            val fragment = AddEditFeedDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        activity = requireActivity()
        // The !! requires the fragment to have been made through newInstance; without arguments it
        // throws here.
        dialogTitleRes = args!!.getInt(AddEditFeedDialogFragment.PARCEL_DIALOG_TITLE_RES)
        autoDownload = args.getBoolean(AddEditFeedDialogFragment.PARCEL_AUTO_DOWNLOAD, false)
        autoDownloadDir = args.getString(AddEditFeedDialogFragment.PARCEL_AUTO_DOWNLOAD_DIR)
        feedLink = args.getString(AddEditFeedDialogFragment.PARCEL_LINK)
        feedName = args.getString(AddEditFeedDialogFragment.PARCEL_NAME)
        regex = args.getString(AddEditFeedDialogFragment.PARCEL_REGEX)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(activity, R.layout.add_feed_dialog, null)
        var editText: EditText = view.findViewById(R.id.feedLink)!!
        savePathView = view.findViewById(R.id.save_path)!!

        // Editing keeps the link fixed, because a feed is identified by the URL passed to
        // addUpdateFeed.
        if (feedLink != null) {
            editText.setText(feedLink)
            editText.isEnabled = false
        } else {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboard.hasPrimaryClip()) {
                if (clipboard.primaryClipDescription!!.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                    || clipboard.primaryClipDescription!!.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                    val item = clipboard.primaryClip!!.getItemAt(0)
                    val link = item.text
                    if (link != null) {
                        val linkStr = link.toString()
                        try {
                            URL(linkStr)
                            editText.setText(linkStr)
                        } catch (e: MalformedURLException) {
                            // Clipboard text is not a URL, so it is not prefilled
                        }

                    }
                }
            }
        }

        // The editText variable now points at the name field; this is the nameEdit that
        // DialogButtonListener receives, and the link field is found again by id at that point.
        editText = view.findViewById(R.id.feedName)!!
        if (feedName != null) editText.setText(feedName)

        val regexLayout = view.findViewById<View>(R.id.regexLayout)!!
        val autoDownloadBox = view.findViewById<CheckBox>(R.id.autoDownload)!!
        val matchRegexBox = view.findViewById<CheckBox>(R.id.matchRegex)!!
        val regexEdit = view.findViewById<EditText>(R.id.regex)!!
        autoDownloadBox.isChecked = autoDownload
        // The regex section belongs to auto-download, so its starting visibility follows that
        // flag.
        if (autoDownload) {
            regexLayout.visibility = View.VISIBLE
        } else {
            regexLayout.visibility = View.GONE
        }

        if (autoDownloadDir != null) {
            savePathView.setPath(autoDownloadDir!!)
        } else {
            // The !! relies on the preference or TorrentDownloaderService.defaultSavePath giving a
            // non-null string.
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val savePath = prefs.getString("save_path", TorrentDownloaderService.defaultSavePath)
            savePathView.setPath(savePath!!)
        }

        // One listener serves both checkboxes and tells them apart by identity.
        val listener = RegexVisibilityListener(autoDownloadBox, regexLayout, matchRegexBox, regexEdit)
        // Opens the picker at the current path with request code 11; because listener is set to
        // this, a chosen or created folder comes back through onFolderChosen or onCreateNewFolder.
        savePathView.setOnClickListener {
            val folderPicker = FolderPickerDialog(
                activity,
                getString(R.string.save_path),
                savePathView.getPath()!!,
                11)
            folderPicker.listener = this
            folderPicker.dialog.show()
        }
        autoDownloadBox.setOnCheckedChangeListener(listener)
        matchRegexBox.setOnCheckedChangeListener(listener)
        // The listeners are already attached, so checking the box here can fire onCheckedChanged;
        // the explicit visibility below sets the same state either way.
        matchRegexBox.isChecked = regex != null
        if (regex != null) {
            regexEdit.visibility = View.VISIBLE
            regexEdit.setText(regex)
        } else {
            regexEdit.visibility = View.GONE
        }

        // The headers are uppercased at run time with the default locale.
        var tv = view.findViewById<TextView>(R.id.feedNameHeader)!!
        tv.text = tv.text.toString().uppercase(Locale.getDefault())
        tv = view.findViewById(R.id.save_path_header)!!
        tv.text = tv.text.toString().uppercase(Locale.getDefault())
        tv = view.findViewById(R.id.feedLinkHeader)!!
        tv.text = tv.text.toString().uppercase(Locale.getDefault())
        tv = view.findViewById(R.id.regexHeader)!!
        tv.text = tv.text.toString().uppercase(Locale.getDefault())

        // Both buttons share one listener, which acts only on BUTTON_POSITIVE.
        val listener2 =
            DialogButtonListener(this, autoDownloadBox, regexEdit, view.findViewById(R.id.feedLink)!!, editText)
        return AlertDialog.Builder(activity)
            .setTitle(dialogTitleRes)
            .setView(view)
            .setPositiveButton(android.R.string.ok, listener2)
            .setNegativeButton(android.R.string.cancel, listener2)
            .create()
    }

    /**
     * True while the system tree picker may be in front; onStop checks it to keep the service
     * bound, and the dismiss callback or onStart clears it.
     */
    private var documentTreeDialogShowing = false
    /**
     * Path waiting for a tree grant, read back in onActivityResult.
     */
    private var pendingDocumentPath: String? = null
    /**
     * Kept with pendingFolderPath so folder creation can finish either right away or after the
     * grant arrives in onActivityResult with code 12.
     */
    private var pendingCallback: Runnable? = null
    private var pendingFolderPath: String? = null

    /**
     * Returns true only when path can be written now. False means either a toast was shown or a
     * tree dialog was started, and then the answer arrives in onActivityResult with requestCode.
     */
    fun checkOrShowDocumentTreeDialog(path: String, requestCode: Int): Boolean {
        val dirPath = File(path)
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // With a persisted grant, the path counts as usable if it can be reached directly or
            // if the saved tree URI belongs to the same volume as its base folder; otherwise only
            // a toast is shown and no new dialog opens.
            if (SafUtils.hasPersistedPermission(activity, path)) {
                if (SafUtils.canAccessDirectly(dirPath)) {
                    return true
                }

                val grantedRoot = SafUtils.getBaseFolder(activity, path)
                val grantedUri = SafUtils.getTreeUri(activity, path)
                if (grantedRoot != null && grantedUri != null
                    && SafUtils.isTreeUriForVolume(activity, grantedUri, grantedRoot)) {
                    return true
                }

                Toast.makeText(activity, R.string.dir_unwritable, Toast.LENGTH_SHORT).show()
            } else {
                // Without a grant: direct access is enough; with no base folder a toast is shown;
                // a missing tree URI, or one for another volume, starts a request for a new grant.
                if (SafUtils.canAccessDirectly(dirPath)) {
                    return true
                }

                val relativePathRoot = SafUtils.getBaseFolder(activity, path)
                if (relativePathRoot == null) {
                    Toast.makeText(
                        activity, R.string.dir_unwritable,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val uri = SafUtils.getTreeUri(activity, path)
                    if (uri == null) {
                        showDocumentTreeDialog(requestCode, path)
                    } else if (!SafUtils.isTreeUriForVolume(activity, uri, relativePathRoot)) {
                        showDocumentTreeDialog(requestCode, path)
                    } else {
                        return true
                    }
                }
            }
        } else if (SafUtils.canAccessDirectly(dirPath)) {
            return true
        } else {
            Toast.makeText(
                activity, R.string.dir_unwritable,
                Toast.LENGTH_SHORT
            ).show()
        }

        return false
    }

    /**
     * The parent directory is what has to be writable, for example "/storage/x/new" gives
     * "/storage/x"; a top-level path like "/new" gives an empty root and the error toast.
     */
    override fun onCreateNewFolder(path: String, requestCode: Int, callback: Runnable) {
        // The parent directory of the new folder has to be writable
        val root = path.substring(0, path.lastIndexOf("/"))
        if (root.isEmpty()) {
            Toast.makeText(activity, R.string.error_create_dir, Toast.LENGTH_LONG).show()
        } else {
            // Stored before the check so that onActivityResult can finish creating the folder if a
            // grant dialog opens.
            pendingCallback = callback
            pendingFolderPath = path
            if (checkOrShowDocumentTreeDialog(root, 12)) {
                val application = activity.application as FludApplication
                // A non-zero result from createDirectory is treated as failure; the callback still
                // runs, so the picker is called back either way.
                if (application.createDirectory(pendingFolderPath) != 0) {
                    Toast.makeText(activity, R.string.error_create_dir, Toast.LENGTH_LONG).show()
                }

                if (pendingCallback != null) {
                    pendingCallback!!.run()
                    pendingCallback = null
                }
            }
        }
    }

    // Request code 11 comes from choosing the save path, 12 from creating a new folder
    @TargetApi(21)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only codes 11 and 12 with RESULT_OK are handled; a cancelled picker leaves the pending
        // fields as they are.
        super.onActivityResult(requestCode, resultCode, data)

        if ((requestCode == 11 || requestCode == 12) && resultCode == Activity.RESULT_OK) {
            if (android.os.Build.VERSION.SDK_INT < 21) {
                return
            }

            // Without a recorded path there is nothing to attach the grant to.
            val path = pendingDocumentPath
            if (path == null) {
                Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                return
            }

            // The !! assumes a result intent always comes with RESULT_OK.
            val treeUri = data!!.data
            val relativePathRoot = SafUtils.getBaseFolder(activity, path)
            if (relativePathRoot == null) {
                showDocumentTreeDialog(requestCode, path)
            } else {
                if (SafUtils.isTreeUriForVolume(activity, treeUri, relativePathRoot)) {
                    assert(treeUri != null)
                    // Only the read and write grant bits the picker actually gave are made
                    // persistent, and the URI is then saved for the base folder so
                    // checkOrShowDocumentTreeDialog accepts it next time.
                    val takeFlags = (data.flags
                            and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
                    activity.contentResolver.takePersistableUriPermission(treeUri!!, takeFlags)

                    SafUtils.saveTreeUri(activity, relativePathRoot, treeUri)

                    // Code 12 finishes the folder creation that was waiting for access; code 11
                    // applies the chosen save path.
                    if (requestCode == 12) {
                        val application = activity.application as FludApplication
                        if (application.createDirectory(pendingFolderPath) != 0) {
                            Toast.makeText(activity, R.string.error_create_dir, Toast.LENGTH_LONG)
                                .show()
                        }

                        if (pendingCallback != null) {
                            pendingCallback!!.run()
                            pendingCallback = null
                        }
                    } else {
                        savePathView.setPath(path)
                    }
                } else {
                    // A tree from another volume is rejected and the picker is shown again for the
                    // same path.
                    Toast.makeText(activity, R.string.wrong_sd_card_selected, Toast.LENGTH_LONG)
                        .show()
                    showDocumentTreeDialog(requestCode, path)
                }
            }
        }
    }

    /**
     * The requestCode parameter is not used; the path is shown only when usable now, and otherwise
     * onActivityResult sets it after the grant.
     */
    override fun onFolderChosen(dialog: FolderPickerDialog, folderPath: String, requestCode: Int) {
        if (checkOrShowDocumentTreeDialog(folderPath, 11)) {
            savePathView.setPath(folderPath)
        }
    }

    /**
     * The path and flag are recorded before the picker starts, so both onActivityResult and onStop
     * see them; the dismiss callback clears the flag.
     */
    @TargetApi(21)
    private fun showDocumentTreeDialog(requestCode: Int, path: String) {
        pendingDocumentPath = path
        documentTreeDialogShowing = true
        FolderPickerDialog.showDocumentTreeDialog(
            activity, path,
            FolderPickerDialog.DismissCallback { documentTreeDialogShowing = false },
            requestCode, null
        )
    }

    /**
     * Shows or hides the regex section and the regex field in step with the two checkboxes.
     */
    private class RegexVisibilityListener(
        private val autoDownloadBox: CheckBox, private val regexLayout: View,
        private val matchRegexBox: CheckBox, private val regexEdit: EditText
    ) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (buttonView === autoDownloadBox) {
                if (isChecked) {
                    regexLayout.visibility = View.VISIBLE
                } else {
                    regexLayout.visibility = View.GONE
                }
            } else if (buttonView === matchRegexBox) {
                if (isChecked) {
                    regexEdit.visibility = View.VISIBLE
                } else {
                    regexEdit.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Collects the dialog inputs on OK and adds or updates the feed through the bound service.
     */
    private class DialogButtonListener(
        private val fragment: AddEditFeedDialogFragment,
        private val autoDownloadBox: CheckBox,
        private val regexEdit: EditText,
        private val linkEdit: EditText,
        private val nameEdit: EditText
    ) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // With no connected service nothing is saved, but the dialog is still dismissed
                // below.
                if (fragment.downloaderService != null) {
                    val autoDownload = autoDownloadBox.isChecked
                    val savePath = fragment.savePathView.getPath()

                    var regex: String?
                    if (autoDownload) {
                        // trim with it <= ' ' strips spaces and control characters; an all-blank
                        // regex becomes null, and a regex is kept only when auto-download is
                        // checked.
                        regex = regexEdit.text.toString().trim { it <= ' ' }
                        if (regex == "") {
                            regex = null
                        }
                    } else {
                        regex = null
                    }

                    var url: URL
                    try {
                        url = URL(linkEdit.text.toString().trim { it <= ' ' })
                    } catch (e: MalformedURLException) {
                        try {
                            url = URL(
                                "https", linkEdit.text.toString().trim { it <= ' ' },
                                ""
                            )
                        } catch (e2: MalformedURLException) {
                            linkEdit.setTextColor(Color.RED)
                            return
                        }

                    }

                    val activity = fragment.activity
                    // The save runs on the activity's lifecycleScope, so it continues after the
                    // dialog is dismissed and ends with the activity.
                    activity.lifecycleScope.launch {
                        val service: TorrentDownloaderService = fragment.downloaderService!!
                        val ret = service.addUpdateFeed(
                            nameEdit.text.toString().trim { it <= ' ' },
                            url.toString(),
                            autoDownload,
                            savePath,
                            regex
                        )

                        var extras = Bundle()
                        extras.putBoolean("already_exists", !ret)
                        extras.putBoolean("auto_download", autoDownload)
                        extras.putString("regex", regex)

                        // addUpdateFeed returning false means the feed already exists, so the user
                        // is told and the listener is skipped.
                        if (!ret) {
                            Toast.makeText(fragment.activity, R.string.feed_exists, Toast.LENGTH_LONG)
                                .show()
                        } else if (fragment.feedAddedListener != null)
                            fragment.feedAddedListener!!.run()
                    }
                }
            }
            dialog.dismiss()
        }
    }

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        // The cast requires a LocalBinder, so only a binder from a service in the same process is
        // accepted here.
        val binder: TorrentDownloaderService.LocalBinder = service as TorrentDownloaderService.LocalBinder
        downloaderService = binder.service
        serviceBound = true
    }

    override fun onServiceDisconnected(arg0: ComponentName) {
        downloaderService = null
        serviceBound = false
    }

    override fun onStart() {
        super.onStart()

        // Coming back to the foreground means any tree picker is gone, so the flag is reset before
        // binding.
        documentTreeDialogShowing = false
        if (!bindRequested) {
            ServiceHelper.bindDownloaderService(activity, this)
            bindRequested = true
        }
    }

    /**
     * While the tree picker is showing, the service stays bound and bindRequested stays true, so
     * the next onStart does not bind a second time.
     */
    override fun onStop() {
        if (bindRequested) {
            if (!documentTreeDialogShowing) {
                activity.unbindService(this)
                bindRequested = false
                serviceBound = false
            }
        }
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
