/*
 * Checks that getLength adds the closing edge: visiting the corners of a 30 by 40 rectangle in
 * index order gives 30 + 40 + 30 + 40 = 140.
 */
package tsp.solvers;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import tsp.map.TSPMap;

public class TourTest {
	@Test
	public void lengthIncludesClosingEdge() {
		TSPMap map = new TSPMap();
		map.createCustomCities(new ArrayList<Point>(Arrays.asList(
				new Point(0, 0), new Point(30, 0), new Point(30, 40), new Point(0, 40))));
		assertEquals(140, Tour.getRegularTour(map).getLength(), 1e-9);
	}
}
