package tsp;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import tsp.map.TSPMap;
import tsp.solvers.NearestNeigbourSolver;
import tsp.solvers.Tour;
import tsp.solvers.rnearest.NearestNeigbourRandomizedSolver;
import tsp.util.BestList;
import tsp.util.CitieData;

/**
 * Applet that makes maps of cities and runs the solvers over them, keeping the best length found
 * per solver.
 */
public class TSPApplet extends JApplet {
	private static final long serialVersionUID = 2719036483164539312L;

	TSPMap map = new TSPMap();
	TourDisplay display = new TourDisplay(this.map);
	BestList bestList = new BestList();
	NearestNeigbourSolver solver;
	/** Points of a custom map, or null while the map is not a custom one. */
	ArrayList<Point> customPoints;
	Tour bestTour;
	String solverName;
	double degree;
	/**
	 * Written on the Swing thread and read by the solver thread through needStop, so it is
	 * volatile to make a stop request visible there.
	 */
	volatile boolean stopped;

	JTextField citiesField = new JTextField("30", 4);
	JTextField degreeField = new JTextField("1", 4);
	JTextField iterationsField = new JTextField("10", 4);
	JTextArea bestArea = new JTextArea(10, 30);
	JLabel status = new JLabel();

	/**
	 * Lays out the display, the fields and buttons, the best results and the status.
	 */
	@Override
	public void init() {
		JPanel maps = new JPanel();
		maps.add(new JLabel("Cities"));
		maps.add(this.citiesField);
		addButton(maps, "Random", () -> randomMap());
		addButton(maps, "Grid", () -> gridMap());
		addButton(maps, "Load…", () -> {
			JFileChooser chooser = new JFileChooser();
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				loadCities(chooser.getSelectedFile());
			}
		});
		addButton(maps, "Custom", () -> customMap(new ArrayList<Point>()));

		JPanel solvers = new JPanel();
		addButton(solvers, "Nearest neighbour", () -> solveNearest());
		solvers.add(new JLabel("Degree"));
		solvers.add(this.degreeField);
		solvers.add(new JLabel("Iterations"));
		solvers.add(this.iterationsField);
		addButton(solvers, "Randomized nearest neighbour", () -> solveRandomized());
		addButton(solvers, "Stop", () -> stop());

		JPanel controls = new JPanel(new GridLayout(3, 1));
		controls.add(maps);
		controls.add(solvers);
		controls.add(this.status);

		this.display.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a custom map keeps its point list. On other maps this is null, so clicks
				// change nothing.
				if (customPoints != null) {
					customPoints.add(e.getPoint());
					// The whole map is rebuilt from the shared list. This goes through changeMap,
					// so any running solver is stopped and the best results are cleared on every
					// click.
					customMap(customPoints);
				}
			}
		});
		this.bestArea.setEditable(false);
		this.add(controls, BorderLayout.NORTH);
		this.add(this.display, BorderLayout.CENTER);
		this.add(new JScrollPane(this.bestArea), BorderLayout.EAST);
	}

	private static void addButton(JPanel panel, String text, Runnable action) {
		JButton button = new JButton(text);
		button.addActionListener(e -> action.run());
		panel.add(button);
	}

	/**
	 * Asks the running solver to stop.
	 */
	@Override
	public void stop() {
		this.stopped = true;
	}

	/**
	 * @return true when the running solver must end
	 */
	public boolean needStop() {
		return this.stopped;
	}

	/**
	 * @return the Degree field's value, read when the run started
	 */
	public double getDegree() {
		return this.degree;
	}

	/**
	 * Takes a tour from the running solver: keeps its length in the best list and shows it when it
	 * is the shortest of this run.
	 * 
	 * @param t tour, or null when the solver was stopped
	 */
	public void addTour(Tour t) {
		// A stopped solver hands in null. It must not reach the best list or the display.
		if (t == null) return;
		double length = t.getLength();
		// The best list keeps only the lowest length per solver name, so a longer tour from a
		// later run does not replace it.
		this.bestList.put(this.solverName, length);
		// bestTour is cleared in startSolver, so this compares only against tours from the current
		// run.
		if (this.bestTour == null || length < this.bestTour.getLength()) {
			// Solvers keep writing into their path array, so the shown tour gets its own copy.
			this.bestTour = new Tour(this.map, t.getPath().clone());
			this.display.setTour(this.bestTour);
			this.status.setText(String.format("Best length of this run: %.2f", length));
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, Double> entry : this.bestList.entrySet()) {
			text.append(String.format("%s: %.2f\n", entry.getKey(), entry.getValue()));
		}
		this.bestArea.setText(text.toString());
	}

	void randomMap() {
		int n = readCount(this.citiesField, "Cities");
		// readCount returns 0 on bad input, which leaves the current map in place.
		if (n > 0) changeMap(new TSPMap(n, this.display.getWidth(), this.display.getHeight()), null);
	}

	void gridMap() {
		int n = readCount(this.citiesField, "Cities");
		if (n > 0) {
			TSPMap m = new TSPMap();
			m.createGridCities(n, this.display.getWidth(), this.display.getHeight());
			changeMap(m, null);
		}
	}

	/**
	 * Reads a file of cities, one <code>name;x;y</code> a line.
	 */
	void loadCities(File file) {
		TSPMap m = new TSPMap();
		// Blank lines are counted too, so the message names the line as it appears in the file.
		int lineNumber = 0;
		try (BufferedReader reader = Files.newBufferedReader(file.toPath())) {
			String line;
			while ((line = reader.readLine()) != null) {
				lineNumber++;
				if (line.trim().isEmpty()) continue;
				String[] fields = line.split(";");
				if (fields.length != 3) throw new NumberFormatException();
				CitieData city = new CitieData();
				city.m_strCityName = fields[0].trim();
				city.m_ptLoc.setLocation(Integer.parseInt(fields[1].trim()), Integer.parseInt(fields[2].trim()));
				m.AddCity(city);
			}
		} catch (NumberFormatException e) {
			this.status.setText("Line " + lineNumber + " is not name;x;y");
			// Returning before changeMap keeps the previous map and its results when any line
			// fails.
			return;
		} catch (IOException e) {
			this.status.setText("Cannot read " + file + ": " + e);
			return;
		}
		m.createFromFileCities();
		changeMap(m, null);
	}

	/**
	 * Makes a custom map of the given points; clicks on the display add to them.
	 */
	void customMap(ArrayList<Point> points) {
		TSPMap m = new TSPMap();
		m.createCustomCities(points);
		// The list is kept so later clicks append to it and rebuild the map.
		changeMap(m, points);
	}

	private void changeMap(TSPMap m, ArrayList<Point> points) {
		// The old solver is joined before the reset, so it cannot add a tour of the old map after
		// the results are cleared.
		stopSolver();
		this.map = m;
		this.customPoints = points;
		this.bestList.clear();
		this.bestTour = null;
		this.bestArea.setText("");
		this.status.setText("");
		this.display.setMap(m);
	}

	void solveNearest() {
		stopSolver();
		startSolver(new NearestNeigbourSolver(this, this.map), "Nearest neighbour");
	}

	void solveRandomized() {
		int iterations = readCount(this.iterationsField, "Iterations");
		// Bad input returns before stopSolver, so a running solver keeps going.
		if (iterations < 1) return;
		double d;
		try {
			d = Double.parseDouble(this.degreeField.getText().trim());
		} catch (NumberFormatException e) {
			this.status.setText("Degree must be a number");
			return;
		}
		// The old solver is stopped before degree changes, so it never reads the new value
		// mid-run.
		stopSolver();
		this.degree = d;
		startSolver(new NearestNeigbourRandomizedSolver(this, this.map, iterations),
				"Randomized nearest neighbour, degree " + d);
	}

	private void startSolver(NearestNeigbourSolver s, String name) {
		// This must be cleared before start. Otherwise the new solver would see the earlier stop
		// request and end at once.
		this.stopped = false;
		this.bestTour = null;
		this.solverName = name;
		this.solver = s;
		s.start();
	}

	/**
	 * Stops the running solver and waits for it to end.
	 */
	private void stopSolver() {
		// The flag is set before join so the solver sees the request. Without it, join could wait
		// until the solver finishes.
		this.stopped = true;
		if (this.solver == null) return;
		try {
			this.solver.join();
		} catch (InterruptedException e) {
			// This restores the interrupt flag. The solver reference is still dropped below.
			Thread.currentThread().interrupt();
		}
		this.solver = null;
	}

	private int readCount(JTextField field, String name) {
		try {
			int n = Integer.parseInt(field.getText().trim());
			// Zero, negatives and non-integers such as "1.5" all fall through to the message.
			if (n >= 1) return n;
		} catch (NumberFormatException e) {
		}
		this.status.setText(name + " must be a whole number of at least 1");
		// 0 tells callers the field was rejected.
		return 0;
	}

	/**
	 * Stands in for the applet host: shows the applet in a window.
	 * 
	 * @param args not used
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			TSPApplet applet = new TSPApplet();
			JFrame frame = new JFrame("Travelling salesman");
			// Closing does nothing by itself, so windowClosing can stop the solver and destroy the
			// applet before exit.
			frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					applet.stop();
					applet.destroy();
					System.exit(0);
				}
			});
			frame.add(applet);
			frame.setSize(900, 700);
			// Called in the order an applet host uses: init builds the components, then start
			// runs.
			applet.init();
			applet.start();
			frame.setVisible(true);
		});
	}
}
