/*
 * Names a parameter map; the name and the map are both stored as passed in.
 */
package ad.display;

import java.util.Map;

public final class ParamSet {
	public final String name;
	public final Map params;

	public ParamSet(String name, Map params) {
		this.name = name;
		this.params = params;
	}
}
