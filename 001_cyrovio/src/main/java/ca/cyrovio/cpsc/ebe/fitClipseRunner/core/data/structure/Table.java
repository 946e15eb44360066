/*
 * Holds one HTML table as an ordered list of TableRow objects, which are parsed from markup by
 * readRows and written back out by toString. Rows are addressed by position.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Table {
	List<TableRow> rows;

	public Table(String contents) throws Exception {
		this.rows = readRows(contents);
	}

	/**
	 * Leaves rows null. equals and hashCode allow for that, but getCell, getRows, addRow,
	 * removeRow and toString need rows to be set.
	 */
	public Table(){}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<table border=\"1\" cellspacing=\"0\">\n");
		for (TableRow row : this.rows) {
			buffer.append(row.toString());
		}
		buffer.append("</table>");
		return buffer.toString();
	}
	
	List<TableRow> readRows(String contents) throws Exception {
		List<TableRow> rows = new ArrayList<TableRow>();
		// Strips the table tags, and any opening tr tags along with the whitespace before them,
		// then splits on </tr>. split drops empty trailing text, but empty input still yields one
		// empty piece.
		String[] pieces = contents.replaceAll("</?table.*?>", "").replaceAll("\\s*<tr.*?>", "").trim().split("</tr>");
		
		for( String piece: pieces){
			rows.add(new TableRow(piece.trim()));
		}
		return rows;
	}

	public TableCell getCell(CellAddress address) {
		TableRow row = this.rows.get(address.getRow());
		return row.getCell(address.getCol());
	}

	public List<TableRow> getRows() {
		// Returns a read-only view; rows are changed through addRow and removeRow.
		return Collections.unmodifiableList(this.rows);
	}

	public void addRow(TableRow row, int i) {
		this.rows.add(i, row);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.rows == null) ? 0 : this.rows.hashCode());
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
		Table other = (Table) obj;
		if (this.rows == null) {
			if (other.rows != null)
				return false;
		} else if (!this.rows.equals(other.rows))
			return false;
		return true;
	}

	public void removeRow(int row) {
		rows.remove(row);
	}

}
