/*
 * One class with two roles that share the same fields. Built with the no-argument constructor, it
 * assembles packets from paged input. readPacket reads page headers, sums lacing values to find
 * each packet's run of segments, and appends the segment bytes to a growing buffer until a lacing
 * value below 255 ends the packet. Built with the other constructor, it holds ad request settings,
 * which the MediationAdRequest getters return by casting the fields. segmentIndex, readPosition
 * and endOfPacket carry position from one readPacket call to the next, so one instance must read
 * one stream in order.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.ads.mediation.MediationAdRequest;

import java.io.EOFException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class PacketReader implements MediationAdRequest{


  /**
   * Holds a ByteArrayBuffer when reading packets, or the content rating String when used as an ad
   * request.
   */
  public final Object payload;

  /**
   * Holds a PageHeader when reading, or the keyword HashSet when used as an ad request. The
   * getters cast this field, so calling one on the wrong role throws ClassCastException.
   */
  public final Object header;

  /**
   * -1 means no page is loaded, so the next pass must read a new page header.
   */
  public int segmentIndex = -1;
    public boolean endOfPacket;
    /**
     * Set by readLacingValue to the number of lacing values it consumed.
     */
    public int readPosition;
  
  public PacketReader() {
    header = new PageHeader();
    // The buffer starts at 65025 bytes (255 × 255). readPacket calls ensureCapacity before each
    // append.
    payload = new ByteArrayBuffer(0, new byte[65025]);
  }

  // Sums the lacing values from segment i onwards until one below 255 ends the packet.
  public final int
  readLacingValue(int i)
  {
	  int
	  size = 0;
	  // Example: lace values 255, 255, 10 read from i = 0 give size 520 and readPosition 3. If the
	  // values run out while still 255, the loop stops at segmentCount and the packet carries on
	  // into the next page.
	  this.readPosition = 0;
	  while (true)
	  {
		  int index = this.readPosition + i;
		  int segmentCount = ((PageHeader) header).segmentCount;
		  if (index >= segmentCount)
		  {
			  break;
		  }
		  int[] laceValues = ((PageHeader) header).laceValues;
		  this.readPosition++;
		  int value = laceValues[index];
		  size += value;
		  if (value != 255)
		  {
			  break;
		  }
	  }
	  return size;
  }

    @Override
    public final boolean	isTesting()
    {
        return (boolean) endOfPacket;
    }

    @Override
    public final String	getMaxAdContentRating()
    {
        return (String) payload;
    }

    @Override
    public final int	taggedForUnderAgeTreatment()
    {
        return (int) readPosition;
    }

    @Override
    public final int	taggedForChildDirectedTreatment()
    {
        return (int) segmentIndex;
    }

    @Override
    public final Location	getLocation()
    {
		return null;
    }

    @Override
    public final Date	getBirthday()
    {
		return null;
    }

    @Override
    public final int	getGender()
    {
		return 0;
    }

    @Override
    public final boolean	isDesignedForFamilies()
    {
		return false;
    }

    @Override
    public final Set<String> getKeywords()
    {
		// Returns the header field, so this works only on an instance built with the keyword
		// constructor.
		return (HashSet) header;
    }

      public PacketReader(HashSet<String> keywords,
				 boolean testing, int childDirectedTreatmentTag, int underAgeTreatmentTag,
				 String maxAdContentRating) {
	  this.header = keywords;
	  this.endOfPacket = testing;
	  this.segmentIndex = childDirectedTreatmentTag;
	  this.readPosition = underAgeTreatmentTag;
	  this.payload = maxAdContentRating;
    }

  
  public final boolean readPacket(InputSource input) {
    PageHeader table = (PageHeader) this.header;
	ByteArrayBuffer buffer = (ByteArrayBuffer) this.payload;
    Checks.checkArgument(input != null);
    // A packet finished by the previous call is discarded here, so callers must take its bytes
    // before reading again.
    if (this.endOfPacket) {
      this.endOfPacket = false;
      buffer.reset(0);
    }
    int _segmentIndex = this.segmentIndex;
    while (!this.endOfPacket) {
      int segmentSize, offset;
      if (_segmentIndex < 0) {
        // Returns false when no further page is found or the page header cannot be read.
        if (!table.skipToNextPage(input, -1L)) {
          return false;
        }

        if (!table.populate(input, true)) {
          return false;
        }

        // A continuation flag with an empty buffer means the page starts with the tail of a packet
        // this reader never began. Those leading segments are skipped, not appended.
        boolean continued = (table.flags & 1) == 1 && buffer.limit == 0;
        // For a continued page, the offset adds the tail's byte length to the header size, and
        // readLacingValue(0) sets readPosition to the number of segments the tail spans.
        offset = table.headerSize + (continued ? this.readLacingValue(0) : 0);
        _segmentIndex = continued ? this.readPosition : 0;
        try
        {
		input.skipFully(offset);
	}
	catch (EOFException e)
	{
		// End of input while skipping or reading returns false instead of throwing.
		return false;
	}
        this.segmentIndex = _segmentIndex;
      }
      // Sums this packet's lacing values from the current segment, and readPosition becomes the
      // number of segments used.
      segmentSize = this.readLacingValue(_segmentIndex);
      // offset becomes the index just past the last segment consumed.
      offset = this.segmentIndex + this.readPosition;
      if (segmentSize > 0)
      {
        buffer.ensureCapacity(buffer.limit + segmentSize);
        byte[] bArr = buffer.data;

        try
        {
		input.readFully(bArr, buffer.limit, segmentSize, false);
	}
	catch (EOFException e)
	{
		return false;
	}
        buffer.setLimit(buffer.limit + segmentSize);
        // The last lacing value consumed decides whether the packet is complete: 255 means it
        // continues in the next segment or page.
        this.endOfPacket = table.laceValues[offset - 1] != 0xFF;
      }
      // Reaching segmentCount means the page is used up, so -1 forces a new header read on the
      // next pass.
      if (offset == table.segmentCount) {
        offset = -1;
      }
      _segmentIndex = offset;
      this.segmentIndex = _segmentIndex;
    }
    return true;
  }
  
}
