/*
 * Reads a FIT column-fixture result table: row 0 holds the fixture name, row 1 the headers, and
 * each later row is one data set. Headers matching methodPattern are result columns and all others
 * are input columns. The position lists map a result index or a data index to its real column.
 * Each lookup rebuilds these lists from row 1, so they always follow the current headers.
 * getMerger hands the table to a FitColumnMerger.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.ResultColors;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.mergers.FitColumnMerger;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableCell;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableRow;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TestObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FitRunnerColumnResultTable implements IRunnerColumnResultTable
{
    /**
     * Matches e.g. "total()" or "total()<hr/>expected 5", but not "total" or "total(x)".
     */
    final static String methodPattern = ".*\\(\\)(<hr ?/>.*)?";
    final static Pattern tablePattern = Pattern.compile("<table.*?>\\s*<tr.*?>\\s*<td.*?>\\s*(.*?)\\s*</td>\\s*</tr>.*</table>",Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
    /**
     * Rows 0 and 1 are fixture name and headers, so data set 0 is table row 2.
     */
    static final int ROW_OFFSET = 2;
    TestObject table;
    public FitRunnerColumnResultTable(TestObject table)
    {
        this.table = table;
    }
    public int dataSetCount()
    {
        return table.getRowCount() - ROW_OFFSET;
    }
    public String getDataPiece(int row, int i)
    {
        // i counts input columns only; e.g. headers ["a", "b", "sum()"] map data piece 1 to column
        // 1 and result 0 to column 2.
        TableCell cell = table.getCell(new CellAddress(row + ROW_OFFSET,getDataSetPosition().get(i)));
        return cell.getContents();
    }
    public List<String> getHeaders()
    {
        List<String> result = new ArrayList<String>();
        
        TableRow row = table.getRow(1);
        for(TableCell cell : row.getCells() )
        {
            result.add(cell.getContents());
        }
        return result;
    }
    public List<String> getProperties()
    {
        // Removes from one copy while iterating a second, fresh copy, so the removals do not
        // disturb the loop; remove(Object) drops one equal entry per match, so repeated method
        // headers are all removed.
        List<String> headers = getHeaders();
        for( String header : getHeaders())
        {
            if(header.matches(methodPattern))
            {
                headers.remove(header);
            }
        }
        return headers;
    }
    public String getResult(int row, int result)
    {
        TableCell cell = table.getCell(new CellAddress(row + ROW_OFFSET,getResultPosition().get(result)));
        return cell.getContents();
    }
    
    /**
     * Maps the cell's class attribute, ignoring case: fail gives RED, error gives YELLOW, pass
     * gives GREEN; a missing or any other class gives WHITE.
     */
    public String getResultColor(int row, int result)
    {
        TableCell cell = table.getCell(new CellAddress(row + ROW_OFFSET,getResultPosition().get(result)));
        if(cell.attributeNames().contains("class"))
        {
            if(cell.attribute("class").equalsIgnoreCase("fail"))
            {
                return ResultColors.RED;
            }
            else if(cell.attribute("class").equalsIgnoreCase("error"))
            {
                return ResultColors.YELLOW;
            }
            else if(cell.attribute("class").equalsIgnoreCase("pass"))
            {
                return ResultColors.GREEN;
            }
        }
        return ResultColors.WHITE;
    }

    public String getUnFormattedMethodName(int i)
    {
        return getUnFormattedMethodNames().get(i);
    }

    List<String> getUnFormattedMethodNames()
    {
        List<String> results = new ArrayList<String>();
        List<String> headers = getHeaders();
        for(String str : headers)
        {
            if(str.matches(methodPattern))
            {
                results.add(str);
            }
        }
        return results;
    }
    /**
     * Column indices of the result headers, in left-to-right order; getResult and getResultColor
     * index into this list.
     */
    List<Integer> getResultPosition()
    {
        List<Integer> results = new ArrayList<Integer>();
        List<String> headers = getHeaders();
        for(int i = 0;i < headers.size();i++)
        {
            if(headers.get(i).matches(methodPattern))
            {
                results.add(i);
            }
        }
        return results;
    }
    /**
     * Complement of getResultPosition: the column indices of the input headers.
     */
    List<Integer> getDataSetPosition()
    {
        List<Integer> results = new ArrayList<Integer>();
        List<String> headers = getHeaders();
        for(int i = 0;i < headers.size();i++)
        {
            if(!headers.get(i).matches(methodPattern))
            {
                results.add(i);
            }
        }
        return results;
    }
    
    /**
     * Number of result columns, taken from the same header test as getResultPosition.
     */
    public int methodCount()
    {
        return getUnFormattedMethodNames().size();
    }
    public String getFixture()
    {
        return table.getCell(new CellAddress(0,0)).getContents();
    }
    public String getInterpreterValue()
    {
        // Returns an empty string rather than reading a cell.
        return "";
    }
    
    
    public static boolean confirmType(TestObject obj)
    {
        // Accepts every table, whatever its contents.
        return true;
    }

    public Object getMerger()
    {
        return new FitColumnMerger(this);
    }
}
