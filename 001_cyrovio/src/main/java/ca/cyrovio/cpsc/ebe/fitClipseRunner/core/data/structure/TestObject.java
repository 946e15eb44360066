/*
 * Groups the tables of one test in order and treats all their rows as one sequence. A global row
 * index is walked through the tables, subtracting each table's row count until the index falls
 * inside one. complete decides whether a Do With sequence has reached its end row, and addTable
 * returns a ResultPiece holding the new table's position.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestObject {

	List<Table> pieces;
	
	public TestObject(){
		pieces = new ArrayList<Table>();
	}
	
	public ResultPiece addTable(Table table){
		// The position is taken before the add, so the first table gets 0.
		ResultPiece ret = new ResultPiece(pieces.size(), this);
		pieces.add(table);
		return ret;
	}
	
	public boolean complete(){
		if(pieces.size() == 0) return false;
		// A test whose first cell does not start with Do With (ignoring case) counts as complete.
		// Without DOTALL, that cell must hold a single line to match.
		Matcher m = Pattern.compile("^Do With.*", Pattern.CASE_INSENSITIVE).matcher(pieces.get(0).getCell(new CellAddress(0,0)).getContents());
		if(!m.matches()) return true;

		Table lastTableSet = pieces.get(pieces.size() -1);
		List<TableRow> rows = lastTableSet.getRows();
		TableCell last = rows.get(rows.size() - 1).getCell(0);
		m = Pattern.compile("^end.*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(last.getContents());
		return m.matches();
	}

	public Table getPiece(int pieceNum) {
		return this.pieces.get(pieceNum);
	}

	public TableRow getRow(int i) {
		// With tables of 3 and 2 rows, i=4 skips the first table (leaving row 1) and returns row 1
		// of the second; any i of 5 or more throws.
		int row = i;
		for(Table table: this.pieces) {
			if(table.getRows().size() <= row) {
				row -= table.getRows().size();
				continue;
			}
			return table.getRows().get(row);
		}
		throw new IndexOutOfBoundsException();
	}

	public int getRowCount() {
		int sum = 0;
		for(Table table : pieces ) {
			sum += table.getRows().size();
		}
		return sum;
	}

	public TableCell getCell(CellAddress address) {
		int row = address.getRow();
		for(Table table: this.pieces) {
			if(table.getRows().size() <= row) {
				row -= table.getRows().size();
				continue;
			}
			return table.getCell(new CellAddress(row, address.getCol()));

		}
		// Unlike getRow, an index past the last row gives null here.
		return null;
	}

	public boolean isFirstRowOfPeice(int i) {
		// True when the index lands on row 0 of some table, so with tables of 3 and 2 rows,
		// indexes 0 and 3 qualify.
		int row = i;
		for(Table table: this.pieces) {
			if(row == 0)
				return true;
			if(table.getRows().size() <= row) {
				row -= table.getRows().size();
				continue;
			}
			return false;
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.pieces == null) ? 0 : this.pieces.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		TestObject other = (TestObject) obj;
		if (this.pieces == null) {
			if (other.pieces != null)
				return false;
		} else if (!this.pieces.equals(other.pieces))
			return false;
		return true;
	}

	public List<Table> getPieces() {
		return Collections.unmodifiableList(this.pieces);
	}

	@Override
	public String toString() {
		return this.pieces.toString();
	}

	public void addRow(int i, TableRow row) {
		Object[] tableAndRow = getTableWithRow(i);
		((Table) tableAndRow[0]).addRow(row, (Integer) tableAndRow[1]);
	}

	public void removeRow(int i) {
		Object[] tableAndRow = getTableWithRow(i);
		((Table) tableAndRow[0]).removeRow((Integer) tableAndRow[1]);
	}

	Object[] getTableWithRow(int i) {
		Table t = null;
		for(Table table : pieces) {
			// Returns the table and the local index. An index on a boundary goes to the next
			// table, so with tables of 3 and 2 rows, addRow(3, r) inserts before the second
			// table's first row, while an index equal to the total throws.
			if(table.getRows().size() > i) {
				t = table;
				break;
			}
			i -= table.getRows().size();
		}
		if(t == null)
			throw new IndexOutOfBoundsException();
		return new Object[]{t, i};
	}

}
