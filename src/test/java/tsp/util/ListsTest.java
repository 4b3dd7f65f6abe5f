/*
 * Checks that BestList keeps the lowest value put under a key, and that PointAndDistList counts
 * the entries tied at its smallest distance and orders them.
 */
package tsp.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ListsTest {
	@Test
	public void bestListKeepsLowestValue() {
		BestList list = new BestList();
		list.put("a", 5.0);
		list.put("a", 7.0);
		assertEquals(5.0, list.get("a"), 0);
		list.put("a", 3.0);
		assertEquals(3.0, list.get("a"), 0);
	}

	@Test
	public void minimumDistancesCountCountsTiesInOrder() {
		PointAndDistList list = new PointAndDistList();
		// Two entries tie at distance 2, so the count is 2; point 1 is expected first and point 4,
		// at distance 5, last.
		list.add(new PointAndDist(4, 5));
		list.add(new PointAndDist(2, 2));
		list.add(new PointAndDist(1, 2));
		assertEquals(2, list.getMinimumDistancesCount());
		assertEquals(1, list.get(0).point);
		assertEquals(4, list.get(2).point);
	}
}
