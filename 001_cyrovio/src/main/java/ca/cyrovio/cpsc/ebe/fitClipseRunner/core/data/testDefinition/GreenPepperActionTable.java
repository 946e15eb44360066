/*
 * Recognizes a table with a "do with" cell followed by another cell in one row, and reads fixture
 * names from address (0,1); afterTable adds a one-cell End table after each copy
 * TestTable.renderForRunner produces.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.testDefinition;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.Table;

import java.util.regex.Pattern;

public class GreenPepperActionTable extends TestTable {

    public GreenPepperActionTable(String id, Table table) {
        super(id,table);
    }

    @Override
    protected CellAddress fixtureAddress() {
        return new CellAddress(0,1);
    }
    
    static final Pattern tablePattern = Pattern.compile("<table.*?>\\s*<tr.*?>\\s*<td.*?>\\s*do with\\s*</td>\\s*<td.*?</td>\\s*</tr>.*</table>",Pattern.DOTALL|Pattern.CASE_INSENSITIVE);
    /**
     * Package-private, so only code in this package, such as TestTable.create, can run the check.
     */
    static boolean confirmType(String contents) {
        return tablePattern.matcher(contents).matches();
    }

    @Override
    protected String afterTable() {
        return "<table><tr><td>End</td></tr></table>\n";
    }

}
