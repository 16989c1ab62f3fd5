/*
 * Read-only Collection view over an int array whose elements are compared as UInt values: queries
 * read the array directly, every mutator throws UnsupportedOperationException, and iteration and
 * array conversion go to ArrayIterator and SuspendUtils helpers.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyUIntArray implements Collection, IterableMarker {
   public final int[] storage;

   /**
    * The array is kept by reference, not copied, so changes the caller makes to it show in this
    * view.
    */
   public ReadOnlyUIntArray(int[] storage) {
      this.storage = storage;
   }

   @Override
   public final boolean add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean addAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean contains(Object element) {
      boolean found;
      // Only UInt elements can match; anything else, including null, gives false, and a match
      // means the UInt's data value occurs somewhere in storage.
      if (element instanceof UInt && ArrayUtils.containsInt(((UInt)element).data, this.storage)) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final boolean containsAll(Collection elements) {
      elements.getClass();
      // An empty argument is contained vacuously, so the result stays true.
      boolean isEmpty = elements.isEmpty();
      boolean result = true;
      if (!isEmpty) {
         Iterator iterator = elements.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            Object element = iterator.next();
            // Stops at the first element that is not a UInt or whose value is absent, so [1, 2]
            // checked against storage {1, 3} returns false on reaching 2.
            if (!(element instanceof UInt) || !ArrayUtils.containsInt(((UInt)element).data, this.storage)) {
               result = false;
               return result;
            }
         }
      }

      return result;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof ReadOnlyUIntArray && this.storage.equals(((ReadOnlyUIntArray)other).storage);
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(this.storage);
   }

   @Override
   public final boolean isEmpty() {
      // Size and emptiness come straight from the array length; the collection never grows or
      // shrinks.
      return this.storage.length == 0;
   }

   @Override
   public final Iterator iterator() {
      return new ArrayIterator(this.storage, (byte)4);
   }

   @Override
   public final boolean remove(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean removeAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean retainAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final int size() {
      return this.storage.length;
   }

   @Override
   public final Object[] toArray(Object[] array) {
      // Rejects a null target array before copying.
      array.getClass();
      return SuspendUtils.copyToArray(this, array);
   }

   @Override
   public final String toString() {
      // Prints the contents, so storage {1, 2} appears as UIntArray(storage=[1, 2]).
      return "UIntArray(storage=" + Arrays.toString(this.storage) + ')';
   }

   @Override
   public final Object[] toArray() {
      return SuspendUtils.toObjectArray(this);
   }
}
