/*
 * Drives the applet in a real frame and calls its package-level methods as the buttons would, then
 * checks the map, the display, the best list, the status text and the solver thread. Each test
 * gets a fresh applet from show and stops it in close. Solver tests join the solver thread before
 * asserting, because results arrive through addTour from that thread. squareMap gives a four-city
 * map whose expected tour length is known in advance.
 */
package tsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tsp.map.TSPMap;
import tsp.solvers.NearestNeigbourSolver;

public class TSPAppletTest {
	private TSPApplet applet;
	private JFrame frame;

	/**
	 * init and start are called by hand, as main does, and the frame is validated so the display
	 * has a size for randomMap and gridMap to pass on.
	 */
	@Before
	public void show() {
		this.applet = new TSPApplet();
		this.frame = new JFrame();
		this.frame.add(this.applet);
		this.frame.setSize(900, 700);
		this.applet.init();
		this.applet.start();
		this.frame.setVisible(true);
		this.frame.validate();
	}

	/**
	 * stop only raises the flag; a solver still running ends when it next sees needStop.
	 */
	@After
	public void close() {
		this.applet.stop();
		this.frame.dispose();
	}

	private File file(String text) throws Exception {
		File f = File.createTempFile("cities", ".txt");
		f.deleteOnExit();
		Files.writeString(f.toPath(), text);
		return f;
	}

	/**
	 * Sends a click to the display's own listeners, so the applet adds the point only while
	 * customPoints is non-null.
	 */
	private void click(int x, int y) {
		this.applet.display.dispatchEvent(
				new MouseEvent(this.applet.display, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
	}

	/** A 2×2 grid, whose every tour found by either solver is its perimeter. */
	private double squareMap() {
		this.applet.citiesField.setText("4");
		this.applet.gridMap();
		// Four times the distance from city 0 to city 1, taking those two as neighbours on one
		// side of the square.
		return 4 * this.applet.map.getDistance(0, 1);
	}

	@Test
	public void randomMap() {
		this.applet.citiesField.setText("12");
		this.applet.randomMap();
		assertEquals(12, this.applet.map.getPointCount());
		assertSame(this.applet.map, this.applet.display.map);
	}

	@Test
	public void gridMapRoundsUpToSquare() {
		this.applet.citiesField.setText("10");
		this.applet.gridMap();
		// The test expects 10 cities to round up to the next square grid, 4 × 4 = 16.
		assertEquals(16, this.applet.map.getPointCount());
	}

	@Test
	public void loadCitiesSkipsBlankLines() throws Exception {
		// The blank line is skipped by the trim().isEmpty() check, so Kaunas becomes index 1
		// rather than 2.
		this.applet.loadCities(file("Vilnius;400;300\n\nKaunas;200;350\n"));
		assertEquals(2, this.applet.map.getPointCount());
		assertEquals("Kaunas", this.applet.map.getCitieName(1));
		assertEquals(new Point(200, 350), this.applet.map.getPoint(1));
	}

	@Test
	public void clicksAddCitiesOnlyToCustomMap() {
		this.applet.customMap(new ArrayList<Point>());
		click(50, 60);
		click(150, 60);
		assertEquals(2, this.applet.map.getPointCount());
		// The clicks at (50,60) and (150,60) differ only in x, by 100.
		assertEquals(100, this.applet.map.getDistance(0, 1), 0);
		this.applet.randomMap();
		TSPMap random = this.applet.map;
		// randomMap set customPoints to null, so this click must leave the 30-city map (the
		// field's default) unchanged.
		click(50, 60);
		assertSame(random, this.applet.map);
		assertEquals(30, random.getPointCount());
	}

	@Test
	public void nearestNeighbourShowsBestTour() throws Exception {
		double perimeter = squareMap();
		this.applet.solveNearest();
		// Waits for the solver's run to finish so the best list and display hold their final
		// values.
		this.applet.solver.join();
		assertEquals(perimeter, this.applet.bestList.get("Nearest neighbour"), 1e-9);
		assertSame(this.applet.bestTour, this.applet.display.tour);
		assertEquals(String.format("Best length of this run: %.2f", perimeter), this.applet.status.getText());
	}

	@Test
	public void randomizedUsesDegreeAndIterations() throws Exception {
		double perimeter = squareMap();
		this.applet.degreeField.setText("2");
		this.applet.iterationsField.setText("3");
		this.applet.solveRandomized();
		this.applet.solver.join();
		assertEquals(2, this.applet.getDegree(), 0);
		// The name is built from the parsed double, so "2" appears as "2.0".
		assertEquals(perimeter, this.applet.bestList.get("Randomized nearest neighbour, degree 2.0"), 1e-9);
		assertEquals(3, this.applet.solver.getIteration());
	}

	@Test
	public void stopEndsSolver() throws Exception {
		this.applet.citiesField.setText("300");
		this.applet.randomMap();
		this.applet.iterationsField.setText("1000");
		// 300 cities and 1000 iterations keep the solver busy long enough to still be running when
		// stop is called.
		this.applet.solveRandomized();
		NearestNeigbourSolver solver = this.applet.solver;
		this.applet.stop();
		assertTrue(this.applet.needStop());
		// Bounded wait: the thread only ends in time if the solver honours the stop flag.
		solver.join(10000);
		assertFalse(solver.isAlive());
	}

	@Test
	public void bestResultsKeptPerSolverUntilMapChanges() throws Exception {
		double perimeter = squareMap();
		this.applet.solveNearest();
		this.applet.solver.join();
		// With the default fields, degree 1 and 10 iterations, the name ends in "degree 1.0".
		this.applet.solveRandomized();
		this.applet.solver.join();
		String line = String.format("%.2f\n", perimeter);
		assertEquals("Nearest neighbour: " + line + "Randomized nearest neighbour, degree 1.0: " + line,
				this.applet.bestArea.getText());
		// changeMap clears the best list, the text area and the best tour, and passes the new map
		// to the display.
		this.applet.randomMap();
		assertTrue(this.applet.bestList.isEmpty());
		assertEquals("", this.applet.bestArea.getText());
		assertNull(this.applet.display.tour);
	}

	@Test
	public void stoppedSolverAddsNothing() {
		squareMap();
		// The flag is raised first, so the solver yields a null tour and addTour(null) returns at
		// once.
		this.applet.stop();
		NearestNeigbourSolver solver = new NearestNeigbourSolver(this.applet, this.applet.map);
		assertNull(solver.getSolutionFromPoint(0));
		solver.run();
		this.applet.addTour(null);
		assertTrue(this.applet.bestList.isEmpty());
	}

	@Test
	public void badInputChangesNothing() throws Exception {
		squareMap();
		TSPMap map = this.applet.map;
		this.applet.citiesField.setText("0");
		this.applet.randomMap();
		assertEquals("Cities must be a whole number of at least 1", this.applet.status.getText());
		// "1.5" fails Integer.parseInt, so readCount reports it and returns 0.
		this.applet.iterationsField.setText("1.5");
		this.applet.solveRandomized();
		assertEquals("Iterations must be a whole number of at least 1", this.applet.status.getText());
		this.applet.iterationsField.setText("1");
		this.applet.degreeField.setText("steep");
		// The degree is parsed before stopSolver, so a bad value starts no solver.
		this.applet.solveRandomized();
		assertEquals("Degree must be a number", this.applet.status.getText());
		assertNull(this.applet.solver);
		this.applet.loadCities(file("A;1;2\nB;3\n"));
		assertEquals("Line 2 is not name;x;y", this.applet.status.getText());
		assertSame(map, this.applet.map);
	}
}
