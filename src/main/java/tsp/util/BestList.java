/*
 * A map from name to the lowest value ever put for it; put only replaces an entry with a smaller
 * value.
 */
package tsp.util;

import java.util.TreeMap;

public class BestList extends TreeMap<String, Double> {
	private static final long serialVersionUID = -8806560587891191003L;

	@Override
	public Double put(String key, Double value) {
		Double currentValue = get(key);
		if (currentValue == null || currentValue.compareTo(value) > 0)
			return super.put(key, value);
		else
			return currentValue;
	}
}
