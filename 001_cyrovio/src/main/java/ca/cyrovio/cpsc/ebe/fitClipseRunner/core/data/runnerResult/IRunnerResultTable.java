/*
 * Common base whose getMerger result Merger casts to a column or action merger.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult;

public interface IRunnerResultTable
{
	public abstract String getFixture();

	public abstract String getInterpreterValue();

	public abstract Object getMerger();
}
