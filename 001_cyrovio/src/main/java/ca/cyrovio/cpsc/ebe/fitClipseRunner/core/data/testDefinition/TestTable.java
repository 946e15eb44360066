/*
 * Base for the four table kinds, each naming where its fixture cell sits. create tests the table's
 * HTML against each subclass pattern and builds the first type that matches. renderForRunner reads
 * the fixture list from that cell, rewrites the cell to one fixture at a time to emit one table
 * per fixture, then writes the full list back. The table and its cells are shared and changed in
 * place during rendering.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.testDefinition;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.Table;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableCell;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableRow;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.exceptions.InvalidTableFormException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TestTable implements Serializable, ITestTable {

    private static final long serialVersionUID = -1774531874589695138L;
    Table table;
    String id;
    
    public TestTable(String id, Table table) {
        this.table = table;
        this.id = id;
    }
    
    // Renders one copy of the table per fixture listed in the fixture cell.
    public String renderForRunner() {
        // With a fixture cell holding "A, B", the output has two tables: the first with the cell
        // set to A, the second with B.
        StringBuffer buffer = new StringBuffer();;
        
        List<String> fixtures = getFixtures();
        for (final String fixture : fixtures) {
            setFixtures(new ArrayList<String>(){{
                add(fixture);
            }});
            
            // The opening tag is written with no attributes, so the table's own attributes are not
            // carried into the output.
            buffer.append("<table ");
            buffer.append(">\n");
            for (TableRow row : table.getRows()) {
                buffer.append(row.toString());
            }
            buffer.append("</table>\n");
            buffer.append(afterTable());
        }
        // The original list is written back, so the cell ends up in the normalized "A, B" form
        // even if it first read "A,B".
        setFixtures(fixtures);
        
        return buffer.toString();
    }

    protected String afterTable() {
        return "";
    }

    protected List<String> getFixtures() {
        TableCell cell = table.getCell(fixtureAddress());

        // Runs of spaces collapse before splitting on a comma and an optional space, so "A,  B"
        // becomes ["A", "B"]; an empty cell gives one empty fixture, so the table is still
        // rendered once.
        String[] fixtures = cell.getContents().replaceAll(" +", " ").trim().split(", ?");
        return Arrays.asList(fixtures);
    }
    
    protected void setFixtures(List<String> fixtures) {
        TableCell cell = table.getCell(fixtureAddress());
        StringBuffer buffer = new StringBuffer();
        if (fixtures.size() > 0)
            buffer.append(fixtures.get(0));
        for (int i = 1; i < fixtures.size(); i++) {
            buffer.append(", ").append(fixtures.get(i));
        }
        // Entries are joined with ", "; an empty list sets the cell to an empty string.
        cell.set(buffer.toString());
    }

    @Override
    public String toString() {
        return table.toString();
    }

    TableCell getCell(int row, int col) {
        return null;
    }

    protected String getID() {
        return id;
    }
    
    protected abstract CellAddress fixtureAddress();
    
    /**
     * Order matters: a DoFixture row also fits the FitColumnTable pattern, so FitActionTable is
     * tried first. A table that fits none of the four patterns throws InvalidTableFormException.
     */
    public static TestTable create(String id, Table table) throws InvalidTableFormException {
        if (GreenPepperActionTable.confirmType(table.toString())) {
            return new GreenPepperActionTable(id,table);
        } else if (GreenPepperColumnTable.confirmType(table.toString())) {
            return new GreenPepperColumnTable(id,table);
        } else if (FitActionTable.confirmType(table.toString())) {
            return new FitActionTable(id,table);
        } else if (FitColumnTable.confirmType(table.toString())) {
            return new FitColumnTable(id,table);
        }
        
        throw new InvalidTableFormException();
    }
}
