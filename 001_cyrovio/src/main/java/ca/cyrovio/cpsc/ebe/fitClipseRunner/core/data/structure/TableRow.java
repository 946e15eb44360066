/*
 * Parses the body of one tr element into TableCell objects and renders them back as a tr element.
 * readCells splits on </td> and rebuilds each piece as a td element whose inner markup is escaped.
 * It then hands the piece to Converter and wraps any StreamException with the text of the failing
 * piece.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.xml.Converter;

import com.thoughtworks.xstream.io.StreamException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TableRow {
    List<TableCell> cells;

    public TableRow(String contents) throws Exception {
        this.cells = readCells(contents);
    }

    /**
     * split drops an empty piece after the last </td>, but empty contents still yield one piece,
     * which is processed like the others.
     */
    static List<TableCell> readCells(String contents) throws Exception {
        List<TableCell> cells = new ArrayList<TableCell>();
        String[] pieces = contents.split("</td>");
        for (String piece : pieces) {
            try {
                String xml = piece.trim();
                // Keeps only the opening td tag, which ends at its first '>'.
                String td = xml.replaceAll("(?s)(<td.*?>).*", "$1");
                // Escapes the inner markup so it reaches the converter as text. For example, "<td
                // class=x><b>1</b>" becomes "<td class=x>&lt;b&gt;1&lt;/b&gt;</td>".
                xml = td + xml.replaceAll("(?s)<td.*?>", "").replace("<", "&lt;").replace(">", "&gt;") + "</td>";
                cells.add((TableCell) Converter.fromXml(xml));
            } catch (StreamException e) {
                throw new Exception("Failed to Convert: " + piece, e);
            }
        }
        return cells;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<tr>");
        // Each cell renders itself through TableCell.toString, which restores the markup escaped
        // during parsing.
        for (TableCell cell : this.cells) {
            buffer.append(cell.toString());
        }
        buffer.append("</tr>\n");
        return buffer.toString();
    }

    public TableCell getCell(int col) {
        return this.cells.get(col);
    }

    public List<TableCell> getCells() {
        // Returns a read-only view; cells are changed through add and remove.
        return Collections.unmodifiableList(this.cells);
    }

	public int cellCount() {
		return this.cells.size();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.cells == null) ? 0 : this.cells.hashCode());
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
		TableRow other = (TableRow) obj;
		if (this.cells == null) {
			if (other.cells != null)
				return false;
		} else if (!this.cells.equals(other.cells))
			return false;
		return true;
	}

	public void add(int atCol, TableCell data) {
		this.cells.add(atCol, data);
	}

	public void remove(int atCol) {
		this.cells.remove(atCol);
	}

}
