package tsp.solvers;

import java.util.ArrayList;
import java.util.List;

import tsp.TSPApplet;
import tsp.map.TSPMap;
import tsp.util.PointAndDist;
import tsp.util.PointAndDistList;

/**
 * Nearest neigbour algorithm implementation
 * 
 */
public class NearestNeigbourSolver extends Thread implements Runnable {
	

	protected TSPMap map;
	protected Tour solution;
	protected TSPApplet tourApplication; // reikalingas, kad informuotu ar yra sustabdyta programa, ar nėra
	protected int currentIteration = 0;

	/**
	 * Constructor
	 * 
	 * @param tourApplication application that receives tours
	 * @param map map of cities
	 */
	public NearestNeigbourSolver(TSPApplet tourApplication, TSPMap map) {
		this.tourApplication 	= tourApplication;
		this.map 				= map;
		this.solution 			= Tour.getRegularTour(this.map);
	}
	
	/**
	 * Nearest neigbour algorithm implementation
	 *
	 * @param p, start point
	 * @return calculated tour
	 */
	public Tour getSolutionFromPoint(int p) {
		
		// Writes into the same Tour object on every call, so each returned tour is overwritten by
		// the next call.
		int[] path = this.solution.getPath();
		List<Integer> used = new ArrayList<Integer>();

		path[0] = p;
		used.add(path[0]);
		PointAndDistList distances;
		
		// A needStop check here ends the search early and returns null instead of a partial tour.
		for (int i = 1; i < path.length; i++) {
			
			// Nutraukti, jei programa sustabdyta
			if (tourApplication.needStop()) return null;
			
			distances = new PointAndDistList();

			/*
			 * Collect distances to all unused points
			 */
			for (int j = 0; j < path.length; j++) {
				if (used.contains(j))
					continue;
				distances.add(new PointAndDist(j, map.getDistance(path[i - 1],j)));
			}

			// Picks at random among the cities tied for the smallest distance, so equal ties do
			// not always go to the lowest index.
			int min = TSPMap.rand.nextInt(distances.getMinimumDistancesCount());

			PointAndDist cpoint = distances.get(min);

			path[i] = cpoint.point;
			used.add(cpoint.point);
		}

		return this.solution;
	}
	
	public long getIteration() {
		return currentIteration;
	}

	@Override 
	public void run() {
		currentIteration = 0;
		// Runs the search once from each city as the start point, or until a stop is asked for.
		while (!tourApplication.needStop() && currentIteration < map.getPointCount()) {
			tourApplication.addTour(getSolutionFromPoint(currentIteration));
			currentIteration++;
		} 
	}

}
