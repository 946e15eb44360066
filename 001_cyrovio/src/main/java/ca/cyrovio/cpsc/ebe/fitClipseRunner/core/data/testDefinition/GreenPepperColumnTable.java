/*
 * Recognizes a table with a case-insensitive "rule for" cell followed by another cell in one row,
 * and reads fixture names from address (0,1); TestTable.create checks it right after
 * GreenPepperActionTable.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.testDefinition;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.Table;

import java.util.regex.Pattern;

public class GreenPepperColumnTable extends TestTable {

    public GreenPepperColumnTable(String id, Table table) {
        super(id,table);
    }

    @Override
    protected CellAddress fixtureAddress() {
        return new CellAddress(0,1);
    }

    static final Pattern tablePattern = Pattern.compile("<table.*?>\\s*<tr.*?>\\s*<td.*?>\\s*rule for\\s*</td>\\s*<td.*?</td>\\s*</tr>.*</table>",Pattern.DOTALL|Pattern.CASE_INSENSITIVE);
    static boolean confirmType(String contents) {
        return tablePattern.matcher(contents).matches();
    }

}
