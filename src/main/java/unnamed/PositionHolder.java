package unnamed;

/**
 * A reply status: Gson fills the private index from the reply's "index" field; 0 when it has none.
 */
public class PositionHolder {

	private int index;

	public final int getIndex() {
		return index;
	}

	public PositionHolder() {

	}

}
