/*
 * Recognizes a table with a row holding just a fitlibrary.DoFixture cell and reads fixture names
 * from address (1,1).
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.testDefinition;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.Table;

import java.util.regex.Pattern;

public class FitActionTable extends TestTable {

    public FitActionTable(String id, Table table) {
        super(id,table);
    }

    @Override
    protected CellAddress fixtureAddress() {
        return new CellAddress(1,1);
    }
    
    /**
     * matches() must cover the whole string, and DOTALL lets each .* span line breaks.
     */
    static final Pattern tablePattern = Pattern.compile("<table.*?>\\s*<tr.*?>\\s*<td.*?>\\s*fitlibrary.DoFixture\\s*</td>\\s*</tr>.*</table>",Pattern.DOTALL|Pattern.CASE_INSENSITIVE);
    public static boolean confirmType(String contents) {
        return tablePattern.matcher(contents).matches();
    }
}
