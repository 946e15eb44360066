/*
 * Finds a result cell again in another run of an action-style table. The key is the action name in
 * the cell's row, the fixture header above its column, and how often that action appeared in
 * earlier rows. create reads that key from one table, and matches checks it against cells of
 * another.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableCell;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TestObject;

public class ActionResultTableCellVisitor implements ITableCellVisitor {
	String action;

	int occurance;

	String fixture;

	public ActionResultTableCellVisitor(String action, String fixture, int occurance) {
		this.action = action.trim();
		this.fixture = fixture.trim();
		this.occurance = occurance;
	}

	/**
	 * All three tests must hold, and names are compared by substring, so the action "add" also
	 * matches a row reading "address".
	 */
	public boolean matches(TestObject table, CellAddress address) {
		CellAddress fixtureAddress = new CellAddress(0, address.getCol());
		CellAddress actionAddress = new CellAddress(address.getRow(), 0);

		boolean result = true;

		if (!table.getCell(fixtureAddress).getContents().contains(fixture)) {
			result = false;
		}

		if (!table.getCell(actionAddress).getContents().contains(action)) {
			result = false;
		}

		// Counts action rows from row 1 up to, but not including, this row, because row 0 holds
		// the fixture header.
		int count = 0;
		for (int i = 1; i < actionAddress.getRow(); i++) {
			TableCell cell = table.getCell(new CellAddress(i, 0));
			if (cell.getContents().contains(action)) {
				count++;
			}

		}

		if (count != occurance) {
			result = false;
		}

		return result;
	}

	static int countOccurancesOfActionProceedingLocation(TestObject table, CellAddress actionAddress) {
		String action = table.getCell(actionAddress).getContents();
		int count = 0;
		for (int i = 1; i < actionAddress.getRow(); i++) {
			if (table.getCell(new CellAddress(i, actionAddress.getCol())).getContents().contains(action)) {
				count++;
			}
		}

		return count;
	}

	public static ActionResultTableCellVisitor create(TestObject table, CellAddress address) {
		CellAddress actionAddress = new CellAddress(address.getRow(), 0);

		String action = table.getCell(actionAddress).getContents();

		String fixture = table.getCell(new CellAddress(0, address.getCol())).getContents();

		// If the action sits in rows 2 and 5, a cell in row 5 gets occurance 1 from the earlier
		// row 2.
		int occurance = countOccurancesOfActionProceedingLocation(table, actionAddress);

		return new ActionResultTableCellVisitor(action, fixture, occurance);

	}

}
