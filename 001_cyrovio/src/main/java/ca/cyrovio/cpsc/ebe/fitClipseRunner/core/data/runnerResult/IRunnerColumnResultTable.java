/*
 * Column-style result table with per-row parameters and per-method results; a group whose first
 * table is not action-style is merged as columns through its getMerger object.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult;

import java.util.List;

public interface IRunnerColumnResultTable extends IRunnerResultTable
{

	public abstract String getUnFormattedMethodName(int col);

	public abstract int methodCount();

	public abstract String getDataPiece(int row, int property);

	public abstract List<String> getProperties();

	public abstract String getResult(int row, int test);

	public abstract List<String> getHeaders();

	public abstract String getResultColor(int row, int test);

	public abstract int dataSetCount();

}
