package tsp.util;

public class delay {
	/*
	 * Laukti nurodytą laiko vienetų kiekį
	 */
	static public void pause(int i) {
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
