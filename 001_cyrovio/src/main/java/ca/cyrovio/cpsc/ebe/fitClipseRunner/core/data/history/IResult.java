/*
 * Read-only view of one test run: its id, start and end times, and a count for each result kind.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history;

import java.sql.Timestamp;

public interface IResult {

	public Timestamp getStartTime();

	public Timestamp getEndTime();

	public String toString();

	public String getID();

	public int passed();

	public int failed();

	public int neverPassed();

	public int exceptions();
}
