/*
 * Contract for filling pixels from an int array and for reading bytes or sub-regions at an se4
 * offset.
 */
package unnamed;

public interface ImageBuffer {

    public abstract void fillPixels(int[] kernel );


	public abstract dramerex.se4 crop(dramerex.se4 offset, int column, int length);


   public abstract byte getByteAt(dramerex.se4 offset, int column);
	

}
