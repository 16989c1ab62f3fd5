/*
 * Immutable value for the add-torrent screen while a torrent file downloads: an indeterminate
 * flag, a progress number and the text shown with it. Two instances are equal only when all three
 * fields match. hashCode and toString are built from the same three fields.
 */
package unnamed;

public final class AddTorrentFileDownloadingUiState extends UiState {
    public final boolean isDownloadIndeterminate;
    public final float downloadProgress;
    public final String downloadProgressText;

    /**
     * downloadProgressText must be non-null, because equals and hashCode call methods on it.
     */
    public AddTorrentFileDownloadingUiState(boolean isDownloadIndeterminate, float downloadProgress, String downloadProgressText) {
        this.isDownloadIndeterminate = isDownloadIndeterminate;
        this.downloadProgress = downloadProgress;
        this.downloadProgressText = downloadProgressText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddTorrentFileDownloadingUiState)) {
            return false;
        }
        AddTorrentFileDownloadingUiState that = (AddTorrentFileDownloadingUiState) other;
        // Float.compare treats two NaN progress values as equal and 0.0 and -0.0 as different,
        // unlike ==.
        return this.isDownloadIndeterminate == that.isDownloadIndeterminate && Float.compare(this.downloadProgress, that.downloadProgress) == 0 && this.downloadProgressText.equals(that.downloadProgressText);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31: (flagHash * 31 + progressHash)
        // * 31 + textHash.
        return this.downloadProgressText
            .hashCode() + (Boolean.hashCode(this.isDownloadIndeterminate) * 31 + Float.hashCode(this.downloadProgress)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder f = new StringBuilder("AddTorrentFileDownloadingUiState(isDownloadIndeterminate=").append(this.isDownloadIndeterminate)
            .append(", downloadProgress=").append(this.downloadProgress).append(", downloadProgressText=");
        return f.append(this.downloadProgressText).append(")").toString();
    }
}
