package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.welvano.flud.MainActivity;

/**
 * MainActivity's add-torrent result (opcode 22), split from the held TinkKeySerializationLibrary, whose Tink key hooks
 * stay held. AddTorrentActivity's result needs nothing more: the list follows the engine.
 */
public final class TinkKeySerialization implements ActivityResultCallback {
    public final byte opcode;

    public TinkKeySerialization(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final void onActivityResult(Object object) {
        TextPattern hashPattern = MainActivity.HASH_PATTERN;
    }
}
