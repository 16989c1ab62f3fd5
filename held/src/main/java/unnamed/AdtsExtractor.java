package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;

import java.io.EOFException;

/** Extracts individual samples from an ADTS bitstream. */
public final class AdtsExtractor implements cz1 {
  private static final int MAX_PACKET_SIZE = 2 * 1024;
  private static final int ID3_HEADER_SIZE = 10;
  /** The bytes "ID3" read as an unsigned 24-bit integer. */
  private static final int ID3_TAG = 4801587;
  private static final int NUM_FRAMES_FOR_SNIFFING = 4;
  private static final int MIN_SNIFF_FRAMES_SIZE = 188;
  private static final int MAX_SNIFF_BYTES = 8192;
  private static final int FLAG_ENABLE_CONSTANT_BITRATE_SEEKING = 1;
  private static final int FLAG_ENABLE_CONSTANT_BITRATE_SEEKING_ALWAYS = 2;

  public final ck0 adtsBits;
  public final xd4 id3Scratch;
  public final xd4 readBuffer;

  public long firstFramePosition;

  public final int flags;
  public final oe payloadReader;

  public ez1 output;
  public boolean hasScannedFrames;
  public boolean firstSampleWritten;
  public boolean seekMapSent;
  public long timeOffsetUs;

  /**
   * Average size in bytes of individual frames within a single read method call or -1 if no frame
   * has been found yet.
   *
   * <p>The value is the average frame size over the contiguous sequence of frames found in a single
   * read method call, rounded down.
   */
  public int averageFrameSize;

  /** Creates a new extractor for ADTS bitstreams. */
  public AdtsExtractor() {
    flags = 0;
    payloadReader = new oe(null, 0, true);
    readBuffer = new xd4(MAX_PACKET_SIZE);
    averageFrameSize = C.LENGTH_UNSET;
    firstFramePosition = C.POSITION_UNSET;
    id3Scratch = new xd4(ID3_HEADER_SIZE);
    // Shares the backing array of id3Scratch, so bytes peeked there are visible to adtsBits
    // without a copy.
    adtsBits = new ck0(id3Scratch.a.length, id3Scratch.a);
  }

  /** Sniffs the input for a run of ADTS frames after any leading ID3 tags. */
  @Override
  public final boolean a(dz1 input) {
    ac1 defaultInput = (ac1) input;
    int startPos = skipId3Tag(defaultInput);
    int headerPos = startPos;
    int validFramesCount = 0;
    int totalValidFramesSize = 0;
    do {
      defaultInput.b(id3Scratch.a, 0, 2, false);
      id3Scratch.F(0);
      // The mask keeps the 12 sync bits and the two layer bits. A header must therefore be twelve
      // ones followed by layer 00, while the ID and protection-absent bits may take any value.
      if ((id3Scratch.z() & 0xFFF6) != 0xFFF0) {
        validFramesCount = 0;
        totalValidFramesSize = 0;
        // Reset the peek position and check again one byte further on.
        defaultInput.f = 0;
        defaultInput.k(++headerPos, false);
        continue;
      }
      // This runs when a new sync word is reached, so the size total covers only the frames before
      // it. Four headers pass once the first three frames add up to more than 188 bytes.
      if (++validFramesCount >= NUM_FRAMES_FOR_SNIFFING && totalValidFramesSize > MIN_SNIFF_FRAMES_SIZE) {
        return true;
      }
      defaultInput.b(id3Scratch.a, 0, 4, false);
      // In ADTS the 13-bit frame length starts 14 bits into these four bytes, which follow the two
      // sync bytes already peeked.
      adtsBits.o(14);
      int frameSize = adtsBits.h(13);
      // The six header bytes already peeked are subtracted below, so a size of 6 or less could not
      // move the peek position forward.
      if (frameSize <= 6) {
        // Invalid frame size: check again one byte further on.
        validFramesCount = 0;
        totalValidFramesSize = 0;
        defaultInput.f = 0;
        defaultInput.k(++headerPos, false);
        continue;
      }
      totalValidFramesSize += frameSize;
      defaultInput.k(frameSize - 6, false);
    } while (headerPos - startPos < MAX_SNIFF_BYTES);
    return false;
  }

  /** Attaches the output and creates the track. */
  @Override
  public final void m(ez1 output) {
    this.output = output;
    zh6 idGenerator = new zh6(0, 1);
    payloadReader.g(output, idGenerator);
    output.J();
  }

  /** Seeks to the given position. */
  @Override
  public final void c(long position, long timeUs) {
    // The next read passes timeUs to the payload reader before its next packet.
    firstSampleWritten = false;
    payloadReader.e();
    timeOffsetUs = timeUs;
  }

  /** Reads the next packet from the input. */
  @Override
  public final int i(dz1 input, qo seekPosition) throws ParserException {
    h84.u(output);
    long inputLength = ((ac1) input).c;

    boolean canConstantBitrateSeek = (flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING) != 0;
    boolean alwaysConstantBitrateSeek = (flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING_ALWAYS) != 0;
    if ((alwaysConstantBitrateSeek) || (canConstantBitrateSeek && inputLength != C.LENGTH_UNSET)) {
      // Process the stream until averageFrameSize is calculated
      if (!hasScannedFrames) {
        averageFrameSize = C.LENGTH_UNSET;
        ac1 defaultInput = (ac1) input;
        defaultInput.f = 0;

        long totalOutputBytes = 0;
        int framesTotal = 0;
        long inputPosition = defaultInput.d;
        if (inputPosition == 0) {
          skipId3Tag(defaultInput);
        }
        try {
          // Makes the EOFException handler legal; the peek calls below declare no exceptions.
          if (false) {
            throw (EOFException) null;
          }
          while (defaultInput.b(id3Scratch.a, 0, 2, true)) {
            id3Scratch.F(0);
            if ((id3Scratch.z() & 0xFFF6) != 0xFFF0) {
              // Not a sync word: discard the frames counted so far.
              framesTotal = 0;
              break;
            }
            if (!defaultInput.b(id3Scratch.a, 0, 4, true)) {
              break;
            }
            adtsBits.o(14);
            int currentFrameSize = adtsBits.h(13);
            // Too small to be a valid frame.
            if (currentFrameSize <= 6) {
              // Set before throwing so a later call does not rescan and fail again.
              hasScannedFrames = true;
              throw ParserException.a("Malformed ADTS stream", null);
            }
            totalOutputBytes += currentFrameSize;
            // The average covers at most the first 1000 frames.
            if (++framesTotal == 1000) {
              break;
            }
            // Skip frame data
            if (!defaultInput.k(currentFrameSize - 6, true)) {
              break;
            }
          }
        } catch (EOFException e) {
          // The input ended while scanning.
        }
        // The read below starts at the real read position, not where the scan stopped.
        defaultInput.f = 0;

        if (framesTotal > 0) {
          // Rounds down: 1115 bytes over 3 frames gives 371.
          averageFrameSize = (int) (totalOutputBytes / framesTotal);
        } else {
          averageFrameSize = C.LENGTH_UNSET;
        }

        hasScannedFrames = true;
      }
    }

    xd4 packetBuffer = readBuffer;
    int bytesRead = ((ac1) input).read(packetBuffer.a, /* offset= */ 0, MAX_PACKET_SIZE);
    boolean readEnded = bytesRead == C.RESULT_END_OF_INPUT;
    if (!seekMapSent) {
      // Enable seeking using a constant-bitrate assumption if required.
      boolean usesConstantBitrateSeeking = canConstantBitrateSeek && averageFrameSize > 0;
      // The seek map waits until the duration is known, but end of input sends it anyway.
      if (usesConstantBitrateSeeking && payloadReader.r == C.TIME_UNSET && !readEnded) {
        // Wait until the payload reader knows the duration.
      } else {
        if (usesConstantBitrateSeeking && payloadReader.r != C.TIME_UNSET) {
          // The duration is known, so output a seek map built on the average frame size.
          int bitrate = (int) (((long) averageFrameSize << 3) * 1000000L / payloadReader.r);
          output.x(new zx0(inputLength, firstFramePosition, bitrate, averageFrameSize, alwaysConstantBitrateSeek));
        } else {
          // Output a seek map that can't seek and has no known duration.
          output.x(new c70(C.TIME_UNSET));
        }
        seekMapSent = true;
      }
    }
    // The block above always sends a seek map before end of input is returned.
    if (readEnded) {
      return C.RESULT_END_OF_INPUT;
    }
    packetBuffer.F(0);
    packetBuffer.E(bytesRead);

    if (!firstSampleWritten) {
      payloadReader.t = timeOffsetUs;
      firstSampleWritten = true;
    }
    payloadReader.c(packetBuffer);
    return 0;
  }

  /** Releases the extractor. */
  @Override
  public final void b() {
    // Do nothing.
  }

  /** Skips any ID3 tags at the current position and returns the position after them. */
  public final int skipId3Tag(ac1 input) {
    int totalPosition = 0;
    while (true) {
      input.b(id3Scratch.a, 0, ID3_HEADER_SIZE, false);
      id3Scratch.F(0);
      if (id3Scratch.w() != ID3_TAG) {
        break;
      }
      id3Scratch.G(3);
      // In an ID3v2 header, bytes 6 to 9 hold the tag size, which excludes the 10-byte header. A
      // 1000-byte tag body puts the next byte at 1010.
      int id3FrameSize = id3Scratch.s();
      totalPosition += ID3_HEADER_SIZE + id3FrameSize;
      input.k(id3FrameSize, false);
    }
    // Peeking restarts from the read position and moves past all tags, so the caller's next peek
    // starts at the first byte after them.
    input.f = 0;
    input.k(totalPosition, false);

    // Only the first call records where the audio starts; later calls leave the value alone.
    if (firstFramePosition == C.POSITION_UNSET) {
      firstFramePosition = totalPosition;
    }
    return totalPosition;
  }
}
