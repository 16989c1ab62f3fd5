package unnamed

// The add screen's pages (TorrentStatusContent) take the view model's members as function references:
// FunctionRef is their base (Kotlin's FunctionReferenceImpl), each kind one member.

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.welvano.flud.AddTorrentActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

abstract class FunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags)

/** 4 select all files, 5 none, 6 stop the search, 7 up a folder, 8 choose the save folder (the activity's picker). */
class NoArgMethodRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
    FunctionRef(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any {
        when (kind.toInt()) {
            4 -> (boundReceiver as TorrentAddViewModel).selectAllFiles()
            5 -> (boundReceiver as TorrentAddViewModel).unselectAllFiles()
            6 -> (boundReceiver as TorrentAddViewModel).stopSearchingFiles()
            7 -> (boundReceiver as TorrentAddViewModel).goUp()
            else -> {
                val activity = boundReceiver as AddTorrentActivity
                // The binding is kept while the picker is up; onActivityResult clears the flag.
                activity.isChangingConfigurations = true
                @Suppress("DEPRECATION")
                activity.startActivityForResult(
                    Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).addFlags(
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    ),
                    11,
                )
            }
        }
        return Unit
    }
}

/**
 * 1 the save path, 2 the search query, 3 search all files (opens the search with an empty query),
 * 4 first and last pieces first, 5 sequential download.
 */
class OneArgMethodRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
    FunctionRef(arity, receiver, owner, name, signature, flags), kotlin.Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        val viewModel = boundReceiver as TorrentAddViewModel
        when (kind.toInt()) {
            1 -> viewModel.viewModelScope.launch { viewModel.setSavePath(value as String) }
            2 -> viewModel.setFileSearchQuery(value as String?)
            3 -> viewModel.setFileSearchQuery("")
            4 -> if (value != viewModel.firstAndLastPiecesFirst.value) viewModel.toggleFirstAndLastPiecesFirst()
            else -> if (value != viewModel.sequentialDownload.value) viewModel.toggleSequentialDownload()
        }
        return Unit
    }
}

/** 0 turns a file-type chip on or off, 1 opens the folder at an index of the file browser. */
class TwoArgMethodRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
    FunctionRef(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any {
        val viewModel = boundReceiver as TorrentAddViewModel
        if (kind.toInt() == 0) viewModel.updateChipSelected(first as FileCategory, second as Boolean) else viewModel.openFolder(first as Int)
        return Unit
    }
}

/** How the add screen lays out its pages: mode 1 shows one page at a time (the pager). */
class DisplayState(val mode: Int)
