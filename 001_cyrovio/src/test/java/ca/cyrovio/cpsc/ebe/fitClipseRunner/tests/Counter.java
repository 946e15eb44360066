package ca.cyrovio.cpsc.ebe.fitClipseRunner.tests;

/**
 * Action fixture of the runner tests: add throws on overflow.
 */
public class Counter {
	int count;

	public void add(int n) {
		count = Math.addExact(count, n);
	}

	public int count() {
		return count;
	}
}
