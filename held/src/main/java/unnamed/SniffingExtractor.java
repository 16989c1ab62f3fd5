/*
 * Wraps one MediaFormatExtractor chosen at construction and forwards sniff, seek, read and init to
 * it, while release is forwarded only outside modes 0 and 1. The byte constructor gives byte 1 a
 * PNG SignatureExtractor and any other byte a BMP one. The int constructor sets mode 2 and picks a
 * JPEG SignatureExtractor when bit 0 of its argument is set, else a PassthroughExtractor.
 */
package unnamed;

import java.io.IOException;

public final class SniffingExtractor
implements MediaFormatExtractor {
    public final byte mode;
    public final MediaFormatExtractor delegate;

    /**
     * Any byte other than 1 yields the BMP delegate, and the mode keeps the byte as given, so a
     * byte of 2 or more also forwards release.
     */
    public SniffingExtractor(byte by) {
        this.mode = by;
        switch (by) {
            case 1:
                this.delegate = new SignatureExtractor(35152, 2, "image/png");
                return;
            default:
                this.delegate = new SignatureExtractor(16973, 2, "image/bmp");
                return;
        }
    }

    private final void releaseNothing() {}

    private final void resetNothing() {}

    @Override
    public final boolean sniff(MediaInput input) {
        byte by = this.mode;
        MediaFormatExtractor extractor = this.delegate;
        switch (by) {
            // Each branch calls the same method on the delegate. The casts in modes 0 and 1 hold
            // because the byte constructor always builds a SignatureExtractor.
            case 0:
                return ((SignatureExtractor) extractor).sniff(input);
            case 1:
                return ((SignatureExtractor) extractor).sniff(input);
            default:
                return extractor.sniff(input);
        }
    }

    @Override
    public final void release() {
        switch (this.mode) {
            case 0:
            case 1:
                break;
            default:
                this.delegate.release();
                break;
        }
    }

    @Override
    public final void seek(long l, long l2) {
        byte by = this.mode;
        MediaFormatExtractor extractor = this.delegate;
        switch (by) {
            case 0:
                ((SignatureExtractor) extractor).seek(l, l2);
                return;
            case 1:
                ((SignatureExtractor) extractor).seek(l, l2);
                return;
            default:
                extractor.seek(l, l2);
                return;
        }
    }

    @Override
    public final int read(MediaInput input, SeekTarget seekTarget) throws IOException {
        byte by = this.mode;
        MediaFormatExtractor extractor = this.delegate;
        switch (by) {
            case 0:
                return ((SignatureExtractor) extractor).read(input, seekTarget);
            case 1:
                return ((SignatureExtractor) extractor).read(input, seekTarget);
            default:
                return extractor.read(input, seekTarget);
        }
    }

    @Override
    public final void init(MediaOutput output) {
        byte by = this.mode;
        MediaFormatExtractor extractor = this.delegate;
        switch (by) {
            case 0:
                ((SignatureExtractor) extractor).init(output);
                return;
            case 1:
                ((SignatureExtractor) extractor).init(output);
                return;
            default:
                extractor.init(output);
                return;
        }
    }

    public SniffingExtractor(int n) {
        this.mode = (byte)2;
        // Only bit 0 matters: an argument of 3 gives the JPEG delegate, and 2 gives the
        // passthrough.
        if ((n & 1) != 0) {
            this.delegate = new SignatureExtractor(65496, 2, "image/jpeg");
        } else {
            this.delegate = new PassthroughExtractor();
        }
    }
}
