/*
 * Reads a FIT DoFixture result table. Row 0 holds the interpreter cell, row 1 holds the fixture
 * name and any fixture error, and every later row is one action, so each action index is shifted
 * by ROW_OFFSET before it reaches the table. Per-action outcome comes from the cells' "class"
 * attribute ("fail" or "error"), while the row color comes from ResultColors.highOrderResult over
 * the row's cells. confirmType tests a TestObject for this layout, and getMerger hands this table
 * to a FitActionMerger.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.ResultColors;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.mergers.FitActionMerger;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableCell;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableRow;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TestObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FitRunnerActionResultTable implements IRunnerActionResultTable
{
    /**
     * Rows 0 and 1 are headers, so action 0 is table row 2 and actionCount is the row count minus
     * 2.
     */
    static final int ROW_OFFSET = 2;
    TestObject table;
    
    public FitRunnerActionResultTable(TestObject table)
    {
        this.table = table;
    }
    public int actionCount()
    {
        return table.getRowCount() - ROW_OFFSET;
    }
    
    public String getRowColor(int row)
    {
        TableRow tableRow = table.getRow(row + ROW_OFFSET);
        return ResultColors.highOrderResult(tableRow.getCells());
    }
    public String getUserStory(int i)
    {
        StringBuffer buffer = new StringBuffer();
        TableRow row = table.getRow(i + ROW_OFFSET);
        for(TableCell cell : row.getCells() )
        {
            // skip over blank cells.
            if( cell.getContents().equals("") || cell.getContents().equals("\u00A0"))
            {
                continue;
            }
            
            // Joins the non-blank cells, each followed by one space, and the trailing space is
            // then deleted; e.g. cells "enter", nbsp, "name" give "enter name".
            buffer.append(cell.getContents()).append(" ");
        }
        // remove last space.
        buffer.deleteCharAt(buffer.length()-1);
        return buffer.toString();
    }
    public String getFixture()
    {
        // The fixture name sits in row 1, column 1, below the interpreter cell.
        return table.getCell(new CellAddress(1,1)).getContents();
    }
    
    public String getInterpreterValue()
    {
        return table.getCell(new CellAddress(0,0)).getContents();
    }
    
    
    public static boolean confirmType(TestObject obj)
    {
        // Matches only when the first cell starts with "fitlibrary.DoFixture"; the dot is escaped
        // and any suffix may follow.
        return obj.getCell(new CellAddress(0,0)).getContents().matches("fitlibrary\\.DoFixture.*");
    }
    
    
    public Object getMerger()
    {
        return new FitActionMerger(this);
    }
    public boolean isNewTable(int row)
    {
        // Every action row is reported as continuing the same table.
        return false;
    }
    public String fixtureError()
    {
        // Takes the text after the first "<hr/>" in row 1, column 0; e.g. "Foo<hr/>boom" gives
        // "boom". Without DOTALL, a line break anywhere in the cell stops the match and the result
        // is empty.
        Matcher m = Pattern.compile(".*?<hr/>(.*)").matcher(table.getCell(new CellAddress(1,0)).getContents());
        if(m.matches())
        {
            return m.group(1);
        }
        else
        {
            return "";
        }
    }
    public boolean actionFailed(int i)
    {
        TableRow row = table.getRow(i + ROW_OFFSET);
        for(TableCell cell : row.getCells())
        {
            // Checking attributeNames first means attribute("class") is only read on cells that
            // carry it.
            if(cell.attributeNames().contains("class"))
            {
                if(cell.attribute("class").equalsIgnoreCase("fail"))
                {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Returns the whole contents of the first cell that has class "fail" and also contains an
     * <hr>, <hr/> or <hr /> marker, or an empty string when there is none.
     */
    public String actionFailingCell(int i)
    {
        TableRow row = table.getRow(i + ROW_OFFSET);
        for(TableCell cell : row.getCells())
        {
            if(cell.attributeNames().contains("class"))
            {
                if(cell.attribute("class").equalsIgnoreCase("fail"))
                {
                    if( java.util.regex.Pattern.matches(".*?<hr ?/?>.*",cell.getContents()))
                    {
                        return cell.getContents();
                    }
                }
            }
        }
        return "";
    }
    /**
     * Same scan as actionFailed, but for class "error", compared ignoring case.
     */
    public boolean actionThrewException(int i)
    {
        
        TableRow row = table.getRow(i + ROW_OFFSET);
        for(TableCell cell : row.getCells())
        {
            if(cell.attributeNames().contains("class"))
            {
                if(cell.attribute("class").equalsIgnoreCase("error"))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
