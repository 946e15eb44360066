package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure;

/**
 * A cell's position: row and column, both counted from 0.
 */
public class CellAddress {
	int row;

	int col;

	public CellAddress(int row, int col) {
		this.row = row;
		this.col = col;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}
}
