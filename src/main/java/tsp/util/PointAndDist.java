package tsp.util;

import java.io.Serializable;

/**
 * Vieno taško ir atstumo iki kito taško patalpinimas
 */
public class PointAndDist implements Comparable<Object>, Serializable {

	private static final long serialVersionUID = 4220878594785040L;
	public int point;
	public double dist;
	private boolean used = false;

	/**
	 * Roulette weight set by the randomized solver; it stays 0 until set.
	 */
	private double rdist = 0;

	/**
	 * Konstruktorius
	 * @param point taško numeris
	 * @param distance atstumas iki kito taško
	 */
	public PointAndDist(int point, double distance) {
		this.point = point;
		this.dist = distance;
	}

	/**
	 * Nurodo ar šis taškas jau panaudotas
	 * @return boolean
	 */
	public boolean isUsed() {
		return this.used;
	}

	/**
	 * Nustato ar buvo panaudotas šis taškas
	 * @param used boolean
	 * @return PointAndDist
	 */
	public PointAndDist setUsed(boolean used) {
		this.used = used;

		return this;
	}

	/**
	 * 
	 * @return double
	 */
	public double getRdist() {
		return this.rdist;
	}

	/**
	 * 
	 * @param rdist double
	 */
	public void setRdist(double rdist) {
		this.rdist = rdist;
	}

	/**
	 * Pagal atstumą surušiuoja taškus
	 */
	@Override
	public int compareTo(Object o) {
		PointAndDist other = (PointAndDist) o;
		// Ties on distance fall back to point index, so equal distances still count as separate
		// entries in a TreeSet.
		int result = Double.compare(dist, other.dist);
		// vienodo atstumo taškai neturi būti laikomi tuo pačiu elementu
		return result != 0 ? result : Integer.compare(point, other.point);
	}

	/**
	 * Taško objekto vaizdavimui
	 * @return string Taško objekto vaizdas (atspausdinus)
	 */
	@Override
	public String toString() {
		// Each entry ends in a newline, so a list prints one point per line.
		return String.format("%d;%4.2f;%6.5f\n", point, dist, getRdist());
	}

}
