/*
 * Action-style result table; Merger checks whether the first table of a group implements this
 * interface to pick action merging over column merging.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult;

public interface IRunnerActionResultTable extends IRunnerResultTable
{
	public abstract int actionCount();

	public abstract boolean actionFailed(int action);

	public abstract boolean actionThrewException(int action);

	public abstract String getUserStory(int usrStory);
	abstract String getRowColor(int action);
	boolean isNewTable(int action);
	String fixtureError();
	String actionFailingCell(int action);
}
