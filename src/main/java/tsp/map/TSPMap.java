package tsp.map;

import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

import tsp.util.CitieData;

public class TSPMap implements Serializable {
	// Klasė skirta turėti atstumų tarp miestų matricą
	
	private static final long serialVersionUID = 4006208706214497628L;
	private double[][] distances; // atstumų matrica
	private ArrayList<CitieData> m_arrCityData = new ArrayList<CitieData>();
	private int count = 0;
	/**
	 * Shared by the map generators, the solvers and the display's line colours.
	 */
	public static Random rand = new Random();
	private Point[] points; // taškai (miestai)
	
	public TSPMap() {
	}
	
	public TSPMap(int n, int maxDistX, int maxDistY) {
		this();
		this.createRandomCities(n,  maxDistX,  maxDistY);
	}

	/**
	 * 
	 * @param cCity klasės (miesto) objektas
	 */
	public void AddCity(CitieData cCity) {
		m_arrCityData.add(cCity);
	}
	
	/**
	 * 
	 * @param i pašalinti objektą.
	 */
	public void RemoveCitie(int i) {
		if (i >= 0 && i < m_arrCityData.size()) {
			m_arrCityData.remove( i );
		}
	}

	/**
	 * 
	 * @return miestų kiekis
	 */
	public int getPointCount() {
		// Comes from the last create call, not from the city data list, so it can differ from the
		// number of names after AddCity or RemoveCitie.
		return count;
	}
	
	/**
	 * Grąžinti konkretų tašką (miestą)
	 * @param i numeris taško, kurio norime
	 * @return
	 */
	public Point getPoint(int i) {
		if (i >= 0 && i < points.length) {
			return points[i];
		} else
			throw new IndexOutOfBoundsException("Tasko "+i+" zemelapyje nera. Rinkites 0-"+points.length);
	}

	/**
	 * Sugeneruoja atsitiktinius miestus plokštumoje
	 * @param n taškų (miestų) kiekis
	 */
	public void createRandomCities(int n, int maxDistX, int maxDistY) {
		count = n;
		points = new Point[n];
		distances = new double[n][n];
		int i, j;
		for (i = 0; i < n; i++) {
			// Keeps points 10 px from the left and top edge and 10 px (x) or 40 px (y) from the
			// far edge; maxDistX must exceed 20 and maxDistY must exceed 50, or nextInt throws.
			points[i] = new Point(rand.nextInt(maxDistX - 20) + 10, rand.nextInt(maxDistY - 50) + 10);
		}
		for (i = 0; i < n; i++) {
			for (j = 0; j < n; j++) {
				if (i == j)
					distances[i][j] = 0;
				else {
					// The matrix is symmetric, so each pair is written twice; only the diagonal is
					// zero.
					distances[i][j] = points[i].distance(points[j]);
					distances[j][i] = distances[i][j];
				}
			}
		}
	}
	
	/**
	 * Sugeneruoja miestus taip, kad jie išsidėstytų tolygiai,
	 * tinklelio forma
	 * 
	 * @param n
	 * @param maxDistX
	 * @param maxDistY
	 */
	public void createGridCities(int n, int maxDistX, int maxDistY) {
		int l = (int) Math.ceil(Math.sqrt(n)), i, j;
		// Spacing fits l columns into the smaller side minus a 20 px margin; for n=10, l=4 and a
		// 420 px side gives step 100.
		int step = (Math.min(maxDistX, maxDistY) - 20) / l;
		// n is rounded up to a full square, so 10 requested cities become 16.
		n = l * l;
		count = n;
		points = new Point[n];
		distances = new double[n][n];
		for (i = 0; i < l; i++) {
			for (j = 0; j < l; j++) {
				points[i * l + j] = new Point(i * step + 10,
						j * step + 10);
			}
		}
		for (i = 0; i < n; i++) {
			for (j = 0; j < n; j++) {
				if (i == j)
					distances[i][j] = 0;
				else {
					distances[i][j] = points[i].distance(points[j]);
					distances[j][i] = distances[i][j];
				}
			}
		}
	}
	
	/**
	 * Miestų sugeneruoja iš failo
	 */
	public void createFromFileCities() {
		// Takes its count from the added city data, so call this after all AddCity calls; with no
		// data the previous points and distances are kept.
		count= m_arrCityData.size(); 
		if (count == 0) return;
		points = new Point[count];
		distances = new double[count][count];
		for (int i = 0; i < count; i++ ) {
			int x = m_arrCityData.get(i).m_ptLoc.x;
			int y = m_arrCityData.get(i).m_ptLoc.y;
			points[i] = new Point( x, y );
		}
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < count; j++) {
				if (i == j)
					distances[i][j] = 0;
				else {
					distances[i][j] = points[i].distance(points[j]);
					distances[j][i] = distances[i][j];
				}
			}
		}
		
	}
	
	/**
	 * Sukuria naujus miestus iš paduoto miestų masyvo
	 * @param arrPoints
	 */
	public void createCustomCities(ArrayList<Point> arrPoints) {
		count = arrPoints.size();
		points = new Point[count];
		distances = new double[count][count];
		for (int i = 0; i < count; i++) {
			points[i] = new Point( arrPoints.get(i).x, arrPoints.get(i).y );
		}
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < count; j++) {
				if (i == j)
					distances[i][j] = 0;
				else {
					distances[i][j] = points[i].distance(points[j]);
					distances[j][i] = distances[i][j];
				}
			}
		}
	}
	
	/**
	 * Grąžina miesto pavadinimą
	 * @param i, - miesto numeris
	 * @return miesto pavadinimas arba "", jeigu pavadinimo nepavyko surasti
	 */
	public String getCitieName(int i) {
		if (i >= 0 && i < m_arrCityData.size()) {
			return m_arrCityData.get(i).m_strCityName;
		}
		return "";
	}

	/**
	 * Grąžina atstumą tarp taškų
	 * @param i pirmojo taško numeris
	 * @param j antrojo taško numeris
	 * @return Atstumas tarp taškų
	 */
	public double getDistance(int i, int j) {
		return distances[i][j];
	}

	/**
	 * Grąžina dabartinius taškus (miestus)
	 * @return
	 */
	public Point[] getCurrPoints() {
		return points;
	}

}
