/*
 * Holds one page of results with its index, page count and an initially empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ResultPage {

	public int pageIndex = 0;

	public int pageCount = 0;

	public List items;

	public ResultPage() {
		
		pageIndex = 0;
		pageCount = 0;
		items = new ArrayList();
	}

}
