/*
 * Shows one torrent's detailed status. The real layout is inflated asynchronously into a
 * placeholder frame while a downloadable font is fetched on its own HandlerThread. When inflation
 * finishes, bindViews looks up the widgets, applies the font if it has already arrived and renders
 * the view model's current status. The status LiveData is observed only while the fragment is
 * resumed, and viewReady keeps the font callback and onResume away from lateinit views that are
 * not yet bound.
 */
package com.welvano.flud.fragments

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welvano.customviews.TwoSidedSectionView
import com.welvano.flud.R
import com.welvano.flud.models.view.TorrentStatusViewModel
import com.welvano.libtorrent.BigTorrentStatus
import com.welvano.libtorrent.SmallTorrentStatus
import com.welvano.libtorrent.TorrentInfo
import java.text.NumberFormat
import kotlin.math.roundToInt

class TorrentStatusFragment : Fragment() {
    private lateinit var viewModel: TorrentStatusViewModel

    private lateinit var torrentStatusView: View
    private lateinit var emptyView: TextView

    private lateinit var torrentName: TextView
    private lateinit var torrentState: TextView

    private lateinit var downloadStatus: TwoSidedSectionView
    private lateinit var peerStatus: TwoSidedSectionView
    private lateinit var pieceStatus: TwoSidedSectionView
    private lateinit var uploadedAndShareRatioStatus: TwoSidedSectionView
    private lateinit var activeTime: TwoSidedSectionView

    private lateinit var torrentProgressBar: ProgressBar
    private lateinit var torrentProgressPercent: TextView
    private lateinit var downloadRate: TextView
    private lateinit var uploadRate: TextView

    /**
     * These formatters are shared and reconfigured in place; floatingFormat's maximum fraction
     * digits is reset before each use in updateStatus, while its minimum stays at the 2 set in
     * onCreate.
     */
    private val percentFormat = NumberFormat.getPercentInstance()
    private val integerFormat = NumberFormat.getIntegerInstance()
    private val floatingFormat = NumberFormat.getNumberInstance()

    /**
     * Holds the fetched font so it can be applied whichever finishes last, the font request or the
     * layout inflation.
     */
    private var typeface: Typeface? = null
    /**
     * False until bindViews has run for the current view hierarchy; lateinit view fields must not
     * be touched before then.
     */
    private var viewReady = false
    private var fontThread: HandlerThread? = null

    @SuppressLint("SetTextI18n")
    private fun updateStatus(status: BigTorrentStatus?) {
        Log.d(TAG, "updateStatus() called")
        // Throws if the fragment is no longer attached, before any widget or resource is used.
        requireActivity()

        // A null status shows the empty view only once statusLoaded is true; before that both
        // containers stay hidden as bindViews left them.
        if (status == null) {
            if (viewModel.statusLoaded.value == true) {
                torrentStatusView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            }
            return
        }

        emptyView.visibility = View.GONE
        torrentStatusView.visibility = View.VISIBLE

        if (status.isError) {
            torrentState.setText(R.string.error)
        } else {
            // The state label gets a trailing non-breaking space.
            torrentState.text = requireActivity().getString(SmallTorrentStatus.getStateStringId(status.state)) + '\u00A0'
        }

        // Spaces become non-breaking so the name wraps as little as possible.
        var torrentNameText = status.name.replace(' ', '\u00A0')
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            torrentNameText = torrentNameText.replace('-', '\u2011')  // Non breaking hyphen
        }
        torrentName.text = torrentNameText

        run {
            val downloadBytes = TorrentInfo.formatSize(requireActivity(), status.doneSize)
            val totalBytes = TorrentInfo.formatSize(requireActivity(), status.totalSize)
            downloadStatus.setLeftItemText("$downloadBytes/$totalBytes")
        }

        run {
            val eta = TorrentInfo.formatDuration(requireActivity(), status.eta)
            downloadStatus.setRightItemText(eta)
        }

        run {
            val incompleteCount = status.numIncomplete

            val incompleteLabel = TorrentInfo.formatNumberPair(integerFormat, status.numConIncomplete, incompleteCount)
            val completeLabel = TorrentInfo.formatNumberPair(integerFormat, status.numConComplete, status.numComplete)

            peerStatus.setLeftItemText(incompleteLabel)
            peerStatus.setRightItemText(completeLabel)
        }

        run {
            // With minimum 2 and maximum 2 fraction digits, an availability of 0.5 shows as "0.50"
            // in an English locale.
            floatingFormat.maximumFractionDigits = 2

            // When the state code is 6, availability is shown as 1 whatever the status reports.
            val availability: String = if (SmallTorrentStatus.getStateCode(status.state) == 6) {
                floatingFormat.format(1.0)
            } else {
                floatingFormat.format(status.availability.toDouble())
            }
            pieceStatus.setLeftItemText(availability)

            val completedPieces = status.numberOfCompletedPieces
            val totalPieces = status.totalPieceCount

            pieceStatus.setRightItemText(integerFormat.format(completedPieces) + "/" + integerFormat.format(totalPieces)
                    + " (" + TorrentInfo.formatSize(requireActivity(), status.pieceSize.toLong()).toString() + ")")
        }

        run {
            val uploaded = TorrentInfo.formatSize(requireActivity(), status.uploaded)

            // Share ratio allows a third digit: 0.12345 becomes "0.123" and 1.5 becomes "1.50".
            floatingFormat.maximumFractionDigits = 3
            val shareRatio = floatingFormat.format(status.shareRatio.toDouble())

            uploadedAndShareRatioStatus.setLeftItemText(uploaded)
            uploadedAndShareRatioStatus.setRightItemText(shareRatio)
        }

        // The percent format keeps at most one fraction digit, so a progress of 0.4567 shows as
        // "45.7%".
        torrentProgressPercent.text = percentFormat.format(status.progress) + "\u00A0"
        // Progress is scaled by 100 and rounded, so 0.4567 sets the bar to 46.
        torrentProgressBar.progress = status.progress.times(100).roundToInt()

        downloadRate.text = TorrentInfo.formatSpeed(requireActivity(), status.downloadRate.toLong(), true)
        uploadRate.text = TorrentInfo.formatSpeed(requireActivity(), status.uploadRate.toLong(), false)

        run {
            val activeTimeLabel = TorrentInfo.formatDuration(requireActivity(), status.activeTime.toDouble())
            activeTime.setLeftItemText(activeTimeLabel)

            val seedingTimeLabel = TorrentInfo.formatDuration(requireActivity(), status.seedingTime.toDouble())
            activeTime.setRightItemText(seedingTimeLabel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, with its fields and formatters, across configuration
        // changes.
        retainInstance = true

        percentFormat.maximumFractionDigits = 1

        floatingFormat.minimumFractionDigits = 2

        // The view model is scoped to the activity, so its status LiveData outlives this
        // fragment's views.
        viewModel = ViewModelProvider(requireActivity()).get(TorrentStatusViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Only this empty frame is returned now; the real content is added to it by the async
        // inflater below.
        val rootView = inflater.inflate(R.layout.async_inflatable_framelayout, container, false) as ViewGroup
        // A new view hierarchy starts unbound, even if an earlier one was ready.
        viewReady = false

        // Each created view gets its own font thread, and onDestroyView quits it.
        val handlerThread = HandlerThread("fonts")
        handlerThread.start()
        fontThread = handlerThread
        val handler = Handler(handlerThread.looper)

        // Asks the Google Play services font provider for Roboto at weight 300; the certificate
        // array identifies the provider.
        val request = FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "name=Roboto&weight=300",
                R.array.com_google_android_gms_fonts_certs
        )

        val callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface) {
                this@TorrentStatusFragment.typeface = typeface
                if (viewReady) {
                    applyTypefaces()
                }
            }

            // On failure the views keep their layout fonts.
            override fun onTypefaceRequestFailed(reason: Int) {
                Log.e(TAG, "Failed to fetch fonts : $reason")
            }
        }

        FontsContractCompat.requestFont(requireActivity(), request, callback, handler)

        // AsyncLayoutInflater builds the layout off the main thread and runs this callback on the
        // main thread, which then attaches the view to the placeholder.
        AsyncLayoutInflater(requireActivity())
                .inflate(R.layout.fragment_torrent_status, rootView)
                { view, _, viewGroup ->
                    viewGroup?.addView(view)
                    // The fragment may have detached while inflation ran; in that case nothing is
                    // bound.
                    if (activity != null) {
                        this@TorrentStatusFragment.bindViews(view)
                        viewReady = true
                        val myLifecycleState = lifecycle.currentState
                        // If the fragment is already resumed, onResume ran while viewReady was
                        // false and returned early, so the observer must be registered here;
                        // otherwise onResume will register it.
                        if (myLifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
                            viewModel.torrentStatus.observe(
                                    viewLifecycleOwner,
                                    Observer<BigTorrentStatus> { status -> this@TorrentStatusFragment.updateStatus(status) })
                        }
                    }
                }

        return rootView
    }

    /**
     * Called from both bindViews and the font callback, so the font is applied by whichever
     * finishes second; it does nothing while no typeface exists.
     */
    private fun applyTypefaces() {
        typeface?.let {
            torrentName.typeface = typeface
            torrentState.setTypeface(typeface, Typeface.BOLD_ITALIC)
            torrentProgressPercent.setTypeface(typeface, Typeface.BOLD_ITALIC)
            downloadRate.setTypeface(typeface, Typeface.BOLD)
            uploadRate.setTypeface(typeface, Typeface.BOLD)
        }
    }

    /**
     * The non-null assertions fail at once if the layout lacks an expected id. Both containers
     * start hidden, and updateStatus then reveals exactly one of them, or neither while loading.
     */
    private fun bindViews(view: View) {
        requireActivity()
        torrentName = view.findViewById<TextView>(R.id.torrentName)!!
        torrentState = view.findViewById<TextView>(R.id.state)!!

        downloadStatus = view.findViewById<TwoSidedSectionView>(R.id.downloadStatus)!!
        peerStatus = view.findViewById<TwoSidedSectionView>(R.id.peerStatus)!!
        pieceStatus = view.findViewById<TwoSidedSectionView>(R.id.pieceStatus)!!
        uploadedAndShareRatioStatus = view.findViewById<TwoSidedSectionView>(R.id.shareRatio)!!
        torrentProgressBar = view.findViewById<ProgressBar>(R.id.torrentProgress)!!
        torrentProgressPercent = view.findViewById<TextView>(R.id.progressPercent)!!
        downloadRate = view.findViewById<TextView>(R.id.downloadRate)!!
        uploadRate = view.findViewById<TextView>(R.id.uploadRate)!!
        torrentStatusView = view.findViewById(R.id.torrent_status_view)!!
        torrentStatusView.visibility = View.GONE
        emptyView = view.findViewById<TextView>(R.id.empty_view)!!
        emptyView.visibility = View.GONE

        activeTime = view.findViewById<TwoSidedSectionView>(R.id.activeTime)!!

        applyTypefaces()

        // Renders the current value right away, even when the fragment is not resumed and no
        // observer is active.
        updateStatus(viewModel.torrentStatus.value)
    }

    override fun onDestroyView() {
        // Stops the font thread; a font result still pending for this view is not delivered
        // through it.
        fontThread?.quit()
        fontThread = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        requireActivity()
        if (!viewReady) {
            return
        }
        // Each resume adds one observer tied to the view lifecycle; onPause removes it, so
        // observers do not pile up across resumes.
        viewModel.torrentStatus.observe(
                viewLifecycleOwner,
                Observer<BigTorrentStatus> { status -> this@TorrentStatusFragment.updateStatus(status) })
    }

    override fun onPause() {
        // Removes every observer registered with the view lifecycle owner, so status updates stop
        // while paused.
        viewModel.torrentStatus.removeObservers(viewLifecycleOwner)
        super.onPause()
    }

    companion object {
        private const val TAG = "TorrentStatusFragment"
    }
}
