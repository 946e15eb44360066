/*
 * Per-action accessors for one run's table, which Merger.mergeActions reads by action index to
 * fill that run's column.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult;

public interface IActionTableMerger {
	String actionSentence(int actionNum);
	String actionError(int actionNum);
	String actionColor(int actionNum);
	String defaultColor();
	int actionCount();
	String fixtureName();
	String fixtureError();
	String interpreterError();
	String actionFailure(int i);
	boolean isNewTable(int i);
}
