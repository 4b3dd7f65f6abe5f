package tsp.solvers;

import tsp.map.TSPMap;

/**
 * A tour over a map: the indices of its cities in visiting order.
 */
public class Tour {
	private TSPMap map;
	private int[] path;

	/**
	 * Constructor
	 * 
	 * @param map map of cities
	 * @param path city indices in visiting order
	 */
	public Tour(TSPMap map, int[] path) {
		this.map = map;
		// The array is not copied, so the caller and this tour share it.
		this.path = path;
	}

	/**
	 * Tour that visits the cities in index order
	 * 
	 * @param map map of cities
	 * @return tour 0, 1, ..., n-1
	 */
	public static Tour getRegularTour(TSPMap map) {
		// With an empty map, this gives an empty path whose length is 0.
		int[] path = new int[map.getPointCount()];
		for (int i = 0; i < path.length; i++) {
			path[i] = i;
		}
		return new Tour(map, path);
	}

	/**
	 * @return the path itself, which the solvers write into
	 */
	public int[] getPath() {
		return this.path;
	}

	/**
	 * @return number of cities in the path
	 */
	public int getCount() {
		return this.path.length;
	}

	/**
	 * @param i position in the path
	 * @return city index at that position
	 */
	public int getAt(int i) {
		return this.path[i];
	}

	/**
	 * @return length of the path, with the closing edge from the last city back to the first
	 */
	public double getLength() {
		double length = 0;
		for (int i = 0; i < this.path.length; i++) {
			// The modulo wraps the last position back to the first. With 4 cities, i = 3 pairs
			// path[3] with path[0].
			length += this.map.getDistance(this.path[i], this.path[(i + 1) % this.path.length]);
		}
		return length;
	}
}
