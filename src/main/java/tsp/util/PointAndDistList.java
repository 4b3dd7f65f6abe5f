package tsp.util;

import java.util.TreeSet;

/**
 * Struktūra, sauganti surikiuotus taškus (pagal atstumą)
 */
public class PointAndDistList extends TreeSet<PointAndDist> {

	private static final long serialVersionUID = -3394098910324000099L;

	/**
	 * 
	 * @return Pilnai sąrašui informacija apie taškus.
	 */
	@Override
	public String toString() {

		StringBuilder result = new StringBuilder();
		for (PointAndDist point: this) {
			result.append(point);
		}

		return result.toString();
	}

	/**
	 * Gauti minimalių atstumų iki kitų taškų reikšmių kiekis
	 * @return grąžina minimalių atstumų iki visų esamų taškų kiekį, 
	 * nes kartais kaimyno reik atsitiktinai rinktis galimų nuo 1 taško, 
	 * gali būti atstumai tik su keliais taškais, pas kuriuos variantai vienodai yra tolimi, 
	 * ir iš tų VIENADOS atstumo variantų parinkt tik vieną.
	 */
	public int getMinimumDistancesCount() {
		int count = 0;
		for (PointAndDist point: this) {
			// Counts the leading run of entries equal to the minimum; the set must not be empty,
			// or first() throws.
			if (point.dist == this.first().dist)
				count++;
			else
				break;
		}

		return count;
	}

	/** TreeSet neturi get(i). Tad čia klono get()
	 * @param index indexas
	 * @return grąžina PointAndDist objektą
	 * @throws IndexOutOfBoundsException  - jeigu ne į TreeSet ribas kišamės.
	 * */
	public PointAndDist get(int index) {
		// Walks the sorted order, so the cost grows with the index.
		int i = 0;
		for (PointAndDist point : this) {
			if (i == index )
				return point;
			i++;
		}
		
		throw new IndexOutOfBoundsException("Tokio indekso nera");
	}
}
