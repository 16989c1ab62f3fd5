/*
 * Read-only scroll geometry: layout info, viewport size, item count, offset, spacing and the item
 * at each index.
 */
package unnamed;

public interface ScrollMetrics
{

	ScrollLayoutInfo getLayoutInfo();

	int getViewportSize();

	Object getItemAt(int index, ItemRequest request);

	int getItemCount();
	float getOffset();
	float getSpacing();

}
