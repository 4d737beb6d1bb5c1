/*
 * A base class that carries a single selected flag with a getter and a setter.
 */
package unnamed;

public class Selectable {

	protected boolean selected = false;

	public Selectable() {
	
	}

	public final boolean getSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

}
