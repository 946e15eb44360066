package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TestObject;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.exceptions.InvalidTableFormException;

/**
 * 
 * The Factory for diverse test whose HTML output fall under different
 * categories.
 * 
 * 
 */
public class RunnerResultTable {
	/**
	 * Given a test object, returns the result table type able to parse its
	 * output; throws InvalidTableFormException if no type matches.
	 * 
	 */
	public static IRunnerResultTable create(TestObject obj)
			throws InvalidTableFormException {

		// Order matters: the first type whose confirmType accepts the object wins. GreenPepper is
		// checked before Fit, and action before column.
		if (GreenPepperRunnerActionResultTable.confirmType(obj)) {
			return new GreenPepperRunnerActionResultTable(obj);

		} else if (GreenPepperRunnerColumnResultTable.confirmType(obj)) {
			return new GreenPepperRunnerColumnResultTable(obj);
		} else if (FitRunnerActionResultTable.confirmType(obj)) {
			return new FitRunnerActionResultTable(obj);
		} else if (FitRunnerColumnResultTable.confirmType(obj)) {
			return new FitRunnerColumnResultTable(obj);
		}

		throw new InvalidTableFormException();

	}

}
