/*
 * Predicate that tells whether a given cell of a test table is the one sought.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TestObject;

public interface ITableCellVisitor {
	public boolean matches(TestObject table, CellAddress address);
}
