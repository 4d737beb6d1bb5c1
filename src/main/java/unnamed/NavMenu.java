/*
 * Navigation menu contract: load entries, select one by id bits and position, and filter by those
 * bits.
 */
package unnamed;

import java.util.List;

public interface NavMenu extends SettingsBase {
	void load();
	NavMenuItem getSelected();
	boolean select(final int filterId, final int filterIndex);
	List getItemsByMask(final int filterId);
}
