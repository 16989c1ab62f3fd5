/*
 * Shows the engine's session totals on a Compose screen backed by a per-activity view model. While
 * the activity is started, a refresh loop and a collector run in its lifecycle scope. The screen
 * only reads the holder's status flow, so each stored status arrives as a recomposition. Until the
 * first status is stored, only the top bar shows.
 */
package com.welvano.flud

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import com.welvano.libtorrent.SessionStatus
import com.welvano.libtorrent.TorrentInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BaseThemedActivity
import unnamed.BaseViewModel
import unnamed.ReceiverRoutingLambda
import unnamed.ViewModelAccessor
import unnamed.appTheme

/**
 * The session statistics: payload down and up in this session and in all time, the rates, the listening port, whether
 * incoming connections arrive, and the torrents (all, finished). While the screen is started the status is rebuilt
 * from the bound service about once a second (emitSessionStats, collected by collectSessionStats). The top bar's back
 * runs ReceiverRoutingLambda id 26 (finish). Nothing in the first commit starts this screen.
 */
class SessionStatusActivity : BaseThemedActivity() {
    /**
     * The holder is created on the first read of value, not here; the unchecked casts pass the
     * accessors in as the store, factory and extras providers.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModelDelegate = ViewModelLazy(
        SessionStatusHolder::class,
        ViewModelAccessor(this, 1) as () -> ViewModelStore,
        ViewModelAccessor(this, 0) as () -> ViewModelProvider.Factory,
        ViewModelAccessor(this, 2) as () -> CreationExtras,
    )

    /**
     * Each read returns the one instance the lazy holds.
     */
    val holder: SessionStatusHolder
        get() = viewModelDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val back = ReceiverRoutingLambda(0, this, SessionStatusActivity::class.java, "finish", "finish()V", 0, 26)
        setContent {
            appTheme(@Composable { SessionStatusScreen(holder, back) })
        }
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the activity drops below STARTED and runs
            // it anew when started again, so no refresh work runs while the screen is hidden.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collector runs as a child coroutine started before the endless loop, so both
                // run together and are cancelled together.
                launch { collectSessionStats(holder) }
                // One refresh per second, so a screen started for 5 s emits about 5 times; delay
                // is also the suspension point where cancellation ends the loop.
                while (true) {
                    emitSessionStats(holder)
                    delay(1000)
                }
            }
        }
    }

    /** The service is bound (BaseThemedActivity): the holder reads the status from it. */
    override fun onBindingLost() {
        // Replaces whatever service the holder held with the activity's current one.
        holder.serviceRef.set(downloaderService)
    }

    /** The screen's view model: the bound service, the last status, and the requests to rebuild it. */
    class SessionStatusHolder : BaseViewModel() {
        /**
         * Null until the first status is stored; the screen shows no rows while it is null.
         */
        @JvmField
        val sessionStatus = MutableStateFlow<SessionStatus?>(null)

        /**
         * No replay and no buffer: a signal sent while nothing collects is dropped, and one sent
         * while a collector is active waits until that collector takes it.
         */
        @JvmField
        val refreshRequests = MutableSharedFlow<Unit>()
    }
}

/**
 * TopAppBar is experimental in Material 3, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SessionStatusScreen(holder: SessionStatusActivity.SessionStatusHolder, back: ReceiverRoutingLambda) {
    // Recomposes the screen each time the holder stores a new status.
    val status by holder.sessionStatus.collectAsState()
    val context = LocalContext.current
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.session_stats_title)) },
            navigationIcon = {
                IconButton({ back.invoke() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_up))
                }
            },
        )
    }) { padding ->
        val s = status ?: return@Scaffold
        // The first padding keeps the rows below the top bar, the scroll lets all ten rows fit
        // short screens, and the inner 16 dp pads the scrolled content.
        Column(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            StatRow(R.string.session_stats_downloaded, TorrentInfo.formatSize(context, s.downloadedPayloadThisSession))
            StatRow(R.string.session_stats_uploaded, TorrentInfo.formatSize(context, s.uploadedPayloadThisSession))
            StatRow(R.string.session_stats_downloaded_all_time, TorrentInfo.formatSize(context, s.downloadedPayloadAllTime))
            StatRow(R.string.session_stats_uploaded_all_time, TorrentInfo.formatSize(context, s.uploadedPayloadAllTime))
            // The download rate passes true and the upload rate false to formatSpeed.
            StatRow(R.string.session_stats_download_rate, TorrentInfo.formatSpeed(context, s.downloadRate, true))
            StatRow(R.string.session_stats_upload_rate, TorrentInfo.formatSpeed(context, s.uploadRate, false))
            StatRow(R.string.session_stats_port, s.portNumber.toString())
            StatRow(R.string.session_stats_incoming, stringResource(if (s.hasIncomingConnections) R.string.yes else R.string.no))
            StatRow(R.string.session_stats_torrents, s.totalNumberOfTorrents.toString())
            StatRow(R.string.session_stats_finished, s.finishedNumberOfTorrents.toString())
        }
    }
}

@Composable
private fun StatRow(label: Int, value: String) {
    // The label takes all the width the value leaves, so values line up at the right edge and a
    // long label wraps instead of pushing its value off the row.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(label), Modifier.weight(1f))
        Text(value)
    }
}
