/*
 * Reads a GreenPepper "do with" result table: row 0 holds the interpreter and the fixture name,
 * and every later row is one action. getRow shifts each action index by ROW_OFFSET, and isNewTable
 * asks the TestObject whether that row starts a new piece. The failure, exception and
 * fixture-error queries return fixed values, so the row color from ResultColors.highOrderResult is
 * the only per-action outcome read from the table. confirmType recognizes the layout by a first
 * cell starting with "Do With", ignoring case.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.ResultColors;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.mergers.GreenPepperActionMerger;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableCell;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableRow;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TestObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GreenPepperRunnerActionResultTable implements IRunnerActionResultTable
{
    final static Pattern tablePattern = Pattern
    .compile(
            "<table.*?>\\s*<tr.*?>\\s*<td.*?>\\s*do with.*?</td>\\s*<td.*?</td>\\s*</tr>.*</table>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * Only row 0 is a header, so action 0 is table row 1 and actionCount is the row count minus 1.
     */
    final static int ROW_OFFSET = 1;
    TestObject tables;

    public GreenPepperRunnerActionResultTable(TestObject tables)
    {
        this.tables = tables;
    }

    public int actionCount()
    {
        return tables.getRowCount() - ROW_OFFSET;
    }

    public String getRowColor(int row)
    {
        return ResultColors.highOrderResult(getRow(row).getCells());
    }

    /**
     * Shifts by ROW_OFFSET. actionCount subtracts the same offset.
     */
    TableRow getRow(int action)
    {
        return tables.getRow(action + ROW_OFFSET);
    }

    public boolean isNewTable(int action)
    {
        // E.g. action 3 checks whether table row 4 starts a new piece.
        return tables.isFirstRowOfPeice(action + ROW_OFFSET);
    }

    public String getUserStory(int i)
    {
        StringBuffer buffer = new StringBuffer();
        TableRow row = getRow(i);
        for (TableCell cell : row.getCells())
        {
            // skip over blank cells.
            if (cell.getContents().equals("")
                    || cell.getContents().equals("\u00A0"))
            {
                continue;
            }

            // Non-blank cells are joined with single spaces and the trailing space is then
            // deleted, as in the FIT action table.
            buffer.append(cell.getContents()).append(" ");
        }
        // remove last space.
        buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    public String getFixture()
    {
        // Interpreter and fixture share row 0: column 0 and column 1.
        return tables.getCell(new CellAddress(0,1)).getContents();
    }

    public String getInterpreterValue()
    {
        return tables.getCell(new CellAddress(0,0)).getContents();
    }

    public static boolean confirmType(TestObject obj)
    {
        // DOTALL lets the prefix match even when the cell text spans several lines; "do with" and
        // "DO WITH x" both match.
        Matcher m = Pattern.compile("^Do With.*",Pattern.CASE_INSENSITIVE|Pattern.DOTALL).matcher(obj.getCell(new CellAddress(0,0)).getContents());
        return m.matches();
    }

    public Object getMerger()
    {
        return new GreenPepperActionMerger(this);
    }

    public String fixtureError()
    {
        // Returns null, not an empty string, so callers must handle null here.
        return null;
    }

    public boolean actionFailed(int i)
    {
        return false;
    }

    public String actionFailingCell(int i)
    {
        return null;
    }

    public boolean actionThrewException(int i)
    {
        return false;
    }

}
