/*
 * Plain package-private holder of two objects, two maps and a list, with no behavior.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

final class ParseState {
	Object target;
	Object source;
	HashMap fields;
	ArrayList entries;
	HashMap extras;
}
