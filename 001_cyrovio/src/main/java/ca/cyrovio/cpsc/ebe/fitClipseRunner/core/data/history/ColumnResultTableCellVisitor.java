/*
 * Finds a result cell again in another run of a column-style table. In these tables the header row
 * starts with blank parameter cells, followed by fixture cells that span their method columns. A
 * cell is keyed by its row's parameter values, the method name in row 1 above it, and the fixture
 * header over its column. create reads that key, and matches checks it.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TestObject;

public class ColumnResultTableCellVisitor implements ITableCellVisitor {
	String method;

	String fixture;

	String[] params;

	public ColumnResultTableCellVisitor(String method, String fixture, String[] params) {
		this.method = method;
		this.fixture = fixture;
		this.params = params;
	}

	public boolean matches(TestObject table, CellAddress address) {
		if (address.getRow() < 2) {
			//the first two rows are headers
			return false;
		}

		String[] params = collectParamsInRow(table, address.getRow());

		if (params.length != this.params.length) {
			return false;
		}

		for (int i = 0; i < params.length; i++) {
			if (!params[i].contains(this.params[i])) {
				return false;
			}
		}

		// A cell inside the parameter columns is never a result cell.
		int methodIndex = address.getCol() - params.length;

		if (methodIndex < 0) {
			return false;
		}

		int fixtureCol = fixtureColumnCalc(address.getCol(), params.length, methodCount(table));

		String fixture = table.getCell(new CellAddress(0, fixtureCol)).getContents().trim();

		if (!fixture.contains(this.fixture)) {
			return false;
		}

		String method = table.getCell(new CellAddress(1, address.getCol())).getContents();

		if (!method.contains(this.method)) {
			return false;
		}

		return true;
	}

	//colspan of the first non blank fixture header cell, or 1 if none is set
	private static int methodCount(TestObject table) {
		int i;
		for (i = 0; table.getCell(new CellAddress(0, i)).getContents().trim().equals("\u00a0"); i++) {
		}
		;

		// Every fixture is assumed to span as many columns as the first one; a non-numeric colspan
		// throws NumberFormatException.
		String val = table.getCell(new CellAddress(0, i)).attribute("colspan");
		return val == null ? 1 : Integer.valueOf(val);
	}

	/**
	 * returns the params of the given row, one for each leading blank cell of the header row.
	 * 
	 * @param table
	 * @param row
	 * @return
	 */
	private static String[] collectParamsInRow(TestObject table, int row) {
		int i;
		// Blank header cells still hold a non-breaking space after String.trim, which does not
		// remove it; the number of such cells is the parameter count.
		for (i = 0; table.getCell(new CellAddress(0, i)).getContents().trim().equals("\u00a0"); i++) {
		}
		;

		String[] result = new String[i];

		for (int col = 0; col < i; col++) {
			result[col] = table.getCell(new CellAddress(row, col)).getContents().trim();
		}

		return result;
	}

	public static ColumnResultTableCellVisitor create(TestObject table, CellAddress address) {
		String method = table.getCell(new CellAddress(1, address.getCol())).getContents();

		String[] params = collectParamsInRow(table, address.getRow());

		int fixtureCol = fixtureColumnCalc(address.getCol(), params.length, methodCount(table));

		String fixture = table.getCell(new CellAddress(0, fixtureCol)).getContents();

		return new ColumnResultTableCellVisitor(method, fixture, params);
	}

	/**
	 * Skips the parameter cells, then divides the remaining column offset by the fixture width:
	 * two parameters, fixtures three wide and column 7 give 2 + floor(5 / 3) = 3, the second
	 * fixture header.
	 */
	static int fixtureColumnCalc(int cellColumn, int paramCount, int methodsPerFixture) {
		return paramCount + (int) Math.floor(Math.abs((double) (cellColumn - paramCount)/methodsPerFixture));
	}
}
