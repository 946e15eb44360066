/*
 * Recognizes a table with a row of exactly one cell holding no nested tags, and reads fixture
 * names from address (0,0); a DoFixture row also fits this pattern, so TestTable.create tries this
 * type last.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.testDefinition;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.Table;

import java.util.regex.Pattern;

public class FitColumnTable extends TestTable {

    public FitColumnTable(String id, Table table) {
        super(id,table);
    }

    @Override
    protected CellAddress fixtureAddress() {
        return new CellAddress(0,0);
    }

    /**
     * [^>] and [^<] keep the match inside one row, so a row with a second cell fails to match at
     * that position.
     */
    static final Pattern tablePattern = Pattern.compile("<table.*?>\\s*<tr[^>]*?>\\s*(<td[^>]*?>[^<]*?</td>)\\s*</tr>.*</table>",Pattern.DOTALL|Pattern.CASE_INSENSITIVE);
    public static boolean confirmType(String contents) {
        return tablePattern.matcher(contents).matches();
    }
    
}
