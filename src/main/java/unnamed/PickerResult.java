package unnamed;

/** What a folder picker ended with: status 1 is left without a choice, 0 a folder chosen (path). */
public final class PickerResult {
    public final int status;
    public final String path;

    public PickerResult(int status, String path) {
        this.status = status;
        this.path = path;
    }
}
