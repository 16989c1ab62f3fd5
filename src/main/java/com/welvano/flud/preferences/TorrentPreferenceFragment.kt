/*
 * A settings screen for torrent limits and the default tracker list. When the screen is created,
 * it looks up three numeric preferences, shows their stored values through the host activity, and
 * registers itself as the click listener for those and for the tracker entry. Clicking a number
 * preference opens the host's number picker. Clicking the tracker entry opens a dialog that edits
 * a private text file, and OK rewrites that file. If the downloader service is bound at that
 * moment, OK also queues an UpdateTrackersTask on the service's executor. The service is bound in
 * onStart and unbound in onStop, and tds and isBound are set only by the ServiceConnection
 * callbacks and onStop.
 */
package com.welvano.flud.preferences

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import android.app.AlertDialog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import android.content.SharedPreferences
import com.welvano.flud.UpdateTrackersTask
import unnamed.ServiceHelper

class TorrentPreferenceFragment :
  PreferenceFragmentCompat(),
  Preference.OnPreferenceClickListener, ServiceConnection {
  /**
   * Non-null only between onServiceConnected and either onServiceDisconnected or onStop.
   */
  private var tds: TorrentDownloaderService? = null
  private var isBound = false
  /**
   * Kept apart from isBound because the bind is requested in onStart but connects later, and
   * onStop must unbind even if the connection never arrived.
   */
  private var bindRequested = false

  private lateinit var sharedPreferences: SharedPreferences
  private lateinit var mActivity: PreferenceFragmentHost

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Throws ClassCastException if the hosting activity does not implement PreferenceFragmentHost.
    mActivity = requireActivity() as PreferenceFragmentHost
    // The findPreference calls below work only because super.onCreate has already run
    // onCreatePreferences to inflate the XML, and each !! fails if a key is missing from it.
    sharedPreferences = preferenceManager.getSharedPreferences()!!
    var pmts: Preference = findPreference<Preference>("max_active_downloads")!!
    // The literal fallbacks 3, 3 and 5 here match the DEFAULT_ constants that the pickers use.
    mActivity.setNumberPreferenceValue(
      pmts,
      sharedPreferences.getInt("max_active_downloads", 3)
    )
    pmts.onPreferenceClickListener = this
    val pmti: Preference = findPreference<Preference>("max_active_uploads")!!
    mActivity.setNumberPreferenceValue(
      pmti,
      sharedPreferences.getInt("max_active_uploads", 3)
    )
    pmti.onPreferenceClickListener = this
    val pmt: Preference = findPreference<Preference>("max_active")!!
    mActivity.setNumberPreferenceValue(
      pmt,
      sharedPreferences.getInt("max_active", 5)
    )
    pmt.onPreferenceClickListener = this

    val defaultTrackers = findPreference<Preference>("default_trackers")!!
    defaultTrackers.onPreferenceClickListener = this
  }

  override fun onCreatePreferences(
    savedInstanceState: Bundle?,
    rootKey: String?
  ) {
    setPreferencesFromResource(R.xml.preferences_torrent, rootKey)
  }

  override fun onPreferenceClick(preference: Preference): Boolean {
    when (preference.key) {
      "max_active_downloads" -> {
        // Downloads are limited to 1..20, while uploads below allow 0..30 and active torrents
        // 1..50.
        mActivity.showNumberPicker(
          preference, sharedPreferences, "max_active_downloads",
          R.string.pref_max_active_downloads,
          DEFAULT_MAX_ACTIVE_DOWNLOADS, 1, 20, null, false, 2
        )
        return true
      }
      "max_active_uploads" -> {
        mActivity.showNumberPicker(
          preference, sharedPreferences, "max_active_uploads",
          R.string.pref_max_active_uploads,
          DEFAULT_MAX_ACTIVE_UPLOADS, 0, 30, null, false, 2
        )
        return true
      }
      "max_active" -> {
        mActivity.showNumberPicker(
          preference,
          sharedPreferences,
          "max_active",
          R.string.pref_max_active_torrents,
          DEFAULT_MAX_ACTIVE_TORRENTS,
          1,
          50,
          null,
          false,
          2
        )
        return true
      }
      "default_trackers" -> {
        val dialogLayout =
          View.inflate(mActivity, R.layout.add_tracker_editext, null)
        val editText =
          dialogLayout.findViewById<EditText>(R.id.add_tracker_edittext)!!

        // readTrackers returns null when the file is missing or unreadable, which leaves the list
        // and the text field empty.
        val trackers: ArrayList<String> =
          readTrackers(mActivity)?.asList()?.let { ArrayList(it) } ?: ArrayList()
        val sb = StringBuilder()
        val newLine: String = System.getProperty("line.separator")!!
        // Joins without a trailing separator, so ["a","b"] becomes "a", separator, "b".
        for (i in trackers.indices) {
          sb.append(trackers[i])
          if (i < trackers.size - 1) sb.append(newLine)
        }
        editText.setText(sb.toString())

        // Both buttons share this listener, but only the positive button saves, and every button
        // then dismisses the dialog.
        val onClickListener =
          DialogInterface.OnClickListener { dialogInterface, which ->
            when (which) {
              DialogInterface.BUTTON_POSITIVE -> try {
                // MODE_PRIVATE replaces the file's previous contents.
                val fos = mActivity.openFileOutput(
                  DEFAULT_TRACKERS_PRIVATE_FILENAME,
                  Context.MODE_PRIVATE
                )
                val urls: ArrayList<String> = ArrayList()
                // Clears the builder that was used to fill the text field, so it can be reused for
                // the output.
                sb.setLength(0)
                try {
                  // Splits on \n or \r\n and trims each line, so "  a \r\n\r\n b " yields urls
                  // ["a","b"], and blank lines are dropped.
                  for (url in editText.text.toString().trim { it <= ' ' }.split("\\r?\\n".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()) {
                    val t = url.trim { it <= ' ' }
                    if (t.isEmpty()) continue
                    sb.append(t).append(newLine)
                    urls.add(t)
                  }
                  // Removes the separator left after the last URL, and skips this when nothing was
                  // added.
                  if (sb.length >= newLine.length)
                    sb.delete(sb.length - newLine.length, sb.length)
                  fos.write(sb.toString().toByteArray())
                } catch (e: IOException) {
                  Toast.makeText(mActivity, R.string.error, Toast.LENGTH_LONG)
                    .show()
                }
                fos.close()
                val trackersArray =
                  urls.toTypedArray()
                // When not bound, the file is still saved but the running service is not told now.
                if (isBound) {
                  val mTds = tds!!
                  val executor = mTds.executor
                  // Skips the task if the service has no executor or it has been shut down.
                  if (executor != null && !executor.isShutdown) {
                    executor.execute(
                      UpdateTrackersTask(
                        mTds,
                        trackersArray
                      )
                    )
                  }
                }
              } catch (e: IOException) {
                Toast.makeText(mActivity, R.string.error, Toast.LENGTH_LONG)
                  .show()
              }
            }
            dialogInterface.dismiss()
          }
        var builder =
          AlertDialog.Builder(mActivity)
            .setMessage(R.string.add_trackers_one_per_line)
            .setView(dialogLayout)
            .setPositiveButton(android.R.string.ok, onClickListener)
            .setNegativeButton(android.R.string.cancel, onClickListener)
        builder.show()
        return true
      }
    }
    return false
  }

  override fun onServiceConnected(className: ComponentName, service: IBinder) {
    tds = (service as TorrentDownloaderService.LocalBinder).service
    isBound = true
  }

  override fun onServiceDisconnected(className: ComponentName) {
    tds = null
    isBound = false
  }

  override fun onStart() {
    super.onStart()
    // Binds on every start, and tds arrives later through onServiceConnected.
    ServiceHelper.bindDownloaderService(mActivity, this)
    bindRequested = true
  }

  override fun onStop() {
    // release the ServiceConnection
    if (bindRequested) {
      // Clears the fields by hand because unbinding does not trigger onServiceDisconnected.
      mActivity.unbindService(this)
      bindRequested = false
      tds = null
      isBound = false
    }
    super.onStop()
  }

  companion object {
    const val DEFAULT_TRACKERS_PRIVATE_FILENAME =
      "default_trackers.txt"
    const val DEFAULT_MAX_ACTIVE_DOWNLOADS = 3
    const val DEFAULT_MAX_ACTIVE_TORRENTS = 5
    const val DEFAULT_MAX_ACTIVE_UPLOADS = 3

    /**
     * Returns one entry per line of the private file, keeping empty lines, and returns null on any
     * IOException, including a missing file; use closes the reader.
     */
    fun readTrackers(context: Context): Array<String>? = try {
      val br =
        BufferedReader(
          InputStreamReader(
            context.openFileInput(
              DEFAULT_TRACKERS_PRIVATE_FILENAME
            )
          )
        )
      br.use {
      val trackers: ArrayList<String> =
        ArrayList()
      var tracker = br.readLine()
      while (tracker != null) {
        trackers.add(tracker)
        tracker = br.readLine()
      }
      trackers.toTypedArray()
      }
    } catch (e: IOException) {
      null
    }
  }
}
