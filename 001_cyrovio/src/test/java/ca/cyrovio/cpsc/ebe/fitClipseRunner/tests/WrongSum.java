package ca.cyrovio.cpsc.ebe.fitClipseRunner.tests;

/**
 * The rule of Sum done wrongly: the second fixture of the multi-modal definition.
 */
public class WrongSum extends Sum {
	@Override
	public int sum() {
		return a * b;
	}
}
