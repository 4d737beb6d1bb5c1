package unnamed;

/**
 * index is private and nothing here assigns it, so getIndex returns 0.
 */
public class PositionHolder {

	private int index;

	public final int getIndex() {
		return index;
	}

	public PositionHolder() {

	}

}
