/*
 * Holds one city's location and name; the name starts empty.
 */
package tsp.util;

import java.awt.Point;

public class CitieData {
	public Point m_ptLoc;
	public String m_strCityName = new String("");
	public CitieData()
	{
		m_ptLoc = new Point();
	}
}
