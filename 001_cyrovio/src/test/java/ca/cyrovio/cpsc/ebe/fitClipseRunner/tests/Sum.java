package ca.cyrovio.cpsc.ebe.fitClipseRunner.tests;

import fit.ColumnFixture;

/**
 * Column fixture of the runner tests: inputs a and b, result sum(), which throws on overflow.
 */
public class Sum extends ColumnFixture {
	public int a;

	public int b;

	public int sum() {
		return Math.addExact(a, b);
	}
}
