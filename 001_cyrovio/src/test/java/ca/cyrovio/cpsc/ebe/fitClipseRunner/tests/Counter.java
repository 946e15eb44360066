package ca.cyrovio.cpsc.ebe.fitClipseRunner.tests;

/**
 * Action fixture of the runner tests: add throws on overflow, print writes the count to the output.
 */
public class Counter {
	int count;

	public void add(int n) {
		count = Math.addExact(count, n);
	}

	public int count() {
		return count;
	}

	public void print(int times) {
		System.out.print(String.valueOf(count).repeat(times));
	}
}
