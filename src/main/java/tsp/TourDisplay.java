/*
 * Draws a TSPMap's cities and a tour through them. Each city is a small filled dot, with its name
 * below and to the right when it has one. The tour is a closed loop of randomly colored segments.
 * paint clears the component, draws the points, then draws the path. The helpers return this, so
 * the three calls can be chained. setMap drops the tour and schedules a repaint, while setTour
 * paints at once through getGraphics.
 */
package tsp;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

import tsp.map.TSPMap;
import tsp.solvers.Tour;

public class TourDisplay extends JComponent {
	private static final long serialVersionUID = -1130809726679816279L;
	Tour tour = null;
	TSPMap map;

	public TourDisplay(TSPMap m) {
		this.map = m;
	}

	public void setMap(TSPMap m) {
		this.map = m;
		// The old tour holds indices into the previous map's points, so it is cleared with the
		// map.
		this.tour = null;
		this.repaint();
	}
	public void setTour(Tour t) {
		this.tour = t;
		Graphics g = this.getGraphics();
		this.paint(g);
		g.dispose();
	}
	
	/**
	 * Išvalo ekraną
	 * @return
	 */
	public TourDisplay clearDisplay(Graphics g) {
		g.setColor(this.getBackground());
		g.clearRect(0,0, this.getWidth(), this.getHeight());
		return this;
	}

	public TourDisplay clearDisplay() {
		return clearDisplay(this.getGraphics());
	}
	

	/**
	 * Nu ir nubraižo liniją :)
	 * @return
	 */
	public TourDisplay drawLine(Graphics g, int from, int to) {
		if (this.map == null) return this;
		Point src = map.getPoint(from);
		Point trg = map.getPoint(to);
		// Each channel is 55 to 254 from the shared TSPMap.rand, so every repaint recolors each
		// segment.
		g.setColor(new Color(TSPMap.rand.nextInt(200)+55,TSPMap.rand.nextInt(200)+55,TSPMap.rand.nextInt(200)+55));
		g.drawLine(src.x, src.y, trg.x, trg.y);
		return this;
	}

	public TourDisplay drawLine(int from, int to) {
		return drawLine(this.getGraphics(), from, to);
	}
	
	/**
	 * Surašo visus taškus ant ekrano
	 * @return
	 */
	public TourDisplay drawPoints(Graphics g) {
		g.setColor(Color.BLACK);
		if (this.map == null) return this;
		
		int i, count = map.getPointCount();
		
		Point point;
		final int r = 2;
		for (i = 0; i < count; i++) {
			point = map.getPoint(i);
			g.drawOval(point.x - r, point.y - r, r*2, r*2);
			g.fillOval(point.x - r, point.y - r, r*2, r*2);
			String strCitieName = map.getCitieName(i);
			if (!strCitieName.isEmpty()) {
				g.drawString(strCitieName, point.x + r, point.y + g.getFont().getSize());
			}
		}
		return this;
	}

	public TourDisplay drawPoints() {
		return drawPoints(this.getGraphics());
	}

	/**
	 * Nubraižo kelią per žemėlapį
	 * @return
	 */
	public TourDisplay drawPath(Graphics g) {
		if (this.tour == null) return this;
		
		int i, count = tour.getCount() - 1;
		for (i = 0; i < count; i++) {
			drawLine(g, tour.getAt(i), tour.getAt(i+1));
		}
		drawLine(g, tour.getAt(0), tour.getAt(count));

		return this;
	}
	
	public TourDisplay drawPath() {
		return drawPath(this.getGraphics());
	}

	@Override
	public void paint(Graphics g) {
		clearDisplay(g).
		drawPoints(g).
		drawPath(g);
	}
}
