package tsp.solvers.rnearest;

import java.util.ArrayList;
import java.util.List;

import tsp.TSPApplet;
import tsp.map.TSPMap;
import tsp.solvers.NearestNeigbourSolver;
import tsp.solvers.Tour;
import tsp.util.PointAndDist;
import tsp.util.PointAndDistList;

public class NearestNeigbourRandomizedSolver extends NearestNeigbourSolver {

	/*
	 * Number of times the algorithm should repeat
	 */
	int iterationCount;
	/**
	 * Constructor
	 * 
	 * @param tourListener application that receives tours
	 * @param map map of cities
	 * @param iterationCount number of repetitions
	 */
	public NearestNeigbourRandomizedSolver(TSPApplet tourListener, TSPMap map, int iterationCount) {
		super(tourListener, map);
		this.iterationCount = iterationCount;
	}
	
	/**
	 * Randomized nearest neigbour algorithm implementation
	 * 
	 * @param startPoint start point
	 * @return Tour
	 */
	@Override
	public Tour getSolutionFromPoint(int startPoint) {
		
		int[] path = this.solution.getPath();
		List<Integer> used = new ArrayList<Integer>();

		path[0] = startPoint;
		used.add(path[0]);
		
		int pos = 1;
		
		PointAndDistList distances;
		while (pos < path.length) {

			if (tourApplication.needStop()) return null;
			
			distances = new PointAndDistList();

			/*
			 * Collect distances to all unused points
			 */
			for (int j = 0; j < path.length; j++) {
				if (used.contains(j))
					continue;
				distances.add(new PointAndDist(j, map.getDistance(path[pos - 1],j)));
			}

			/*
			 * Convert Roulette
			 */
			double maxDist = distances.last().dist;
			double distancesSum = 0;

			for (PointAndDist point: distances) {
				double dist = maxDist - point.dist;
				// The degree sharpens the preference for close cities; with degree 1, distances 2,
				// 5 and 9 give weights 7, 4 and 0.
				dist = Math.pow(dist, this.tourApplication.getDegree());
				distancesSum += dist;
				point.setRdist(dist);
			}

			/*
			 * Select Point Roulette
			 */
			PointAndDist cpoint = null;
			// Retries while no candidate is chosen; if every weight is 0 then prop is 0 and the
			// first candidate is taken at once.
			while (true) {
				// Measurement value
				double prop = distancesSum * TSPMap.rand.nextDouble();
				double cprop = 0;
				for (PointAndDist point: distances) {
					cprop += point.getRdist();
					// When add exceeds the measurement
					if (cprop >= prop) {
						cpoint = point;
						break;
					}
				}

				if (cpoint != null) {
					path[pos] = cpoint.point;
					used.add(cpoint.point);
					pos++;
					break;
				}
			}
			
		}

		return this.solution;
	}

	@Override
	public void run() {
		this.currentIteration = 0;
		while (currentIteration < iterationCount) {
			// Each repetition starts once from every city; a stop request only cuts the inner
			// loop, so the outer loop still runs out its count.
			for (int point = 0; !tourApplication.needStop() && point < solution.getCount(); point++) {
				try {
					tourApplication.addTour( getSolutionFromPoint(point) );
				} catch ( Exception e ) {
					e.printStackTrace();
				}
			}
			currentIteration++;
		}
	
	}
}
