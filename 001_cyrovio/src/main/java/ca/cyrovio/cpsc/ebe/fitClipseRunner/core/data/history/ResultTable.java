/*
 * Wraps one parsed result table together with its run's start and end times, and reads pass, fail,
 * exception and never-passed counts from the colors of its cells, with ResultColors classifying
 * each color. It also lists every cell as a row/column address, which visit and
 * getVisitorsForAllResultCells both walk. getVisitorsForAllResultCells builds one visitor per cell
 * that holds a result, choosing an action-style or column-style visitor from the layout of the
 * header row, and visit returns the first address a given visitor matches. setNeverPassed recolors
 * a cell in the held table, so later counts and checks on this object see the change.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history;

import ca.cyrovio.cpsc.ase.util.StringUtil;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.ResultColors;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableCell;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableRow;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TestObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ResultTable implements IResultTable
{
    /**
     * Held by reference; setNeverPassed writes into this object's cells.
     */
    TestObject table;
    Timestamp start;
    Timestamp end;
    public ResultTable(TestObject table, Timestamp start, Timestamp end)
    {
        this.table = table;
        this.start = start;
        this.end = end;
    }
    /**
     * Counts cells, not rows: a row with two exception-colored cells adds two. The other three
     * counters follow the same scan with a different color test.
     */
    public int exceptions()
    {
        int counter = 0;
        for( int i = 0; i < table.getRowCount();i++)
        {
            TableRow row = table.getRow(i);
            for( TableCell cell : row.getCells() )
            {
                if( ResultColors.isException(cell.getColor()))
                {
                    counter++;
                }
            }
        }
        return counter;
    }
    public int failed()
    {
        int counter = 0;
        for( int i = 0; i < table.getRowCount();i++)
        {
            TableRow row = table.getRow(i);
            for( TableCell cell : row.getCells() )
            {
                if( ResultColors.isFail(cell.getColor()))
                {
                    counter++;
                }
            }
        }
        return counter;
    }
    public Timestamp getEndTime()
    {
        return end;
    }
    public Timestamp getStartTime()
    {
        return start;
    }
    public int neverPassed()
    {
        int counter = 0;
        for( int i = 0; i < table.getRowCount();i++)
        {
            TableRow row = table.getRow(i);
            for( TableCell cell : row.getCells() )
            {
                if( ResultColors.isNeverPassed(cell.getColor()))
                {
                    counter++;
                }
            }
        }
        return counter;
    }
    public int passed()
    {
        int counter = 0;
        for( int i = 0; i < table.getRowCount();i++)
        {
            TableRow row = table.getRow(i);
            for( TableCell cell : row.getCells() )
            {
                if( ResultColors.isPass(cell.getColor()))
                {
                    counter++;
                }
            }
        }
        return counter;
    }
    
    /**
     * Combines end, start and table, the same fields equals compares, so equal objects give equal
     * hashes; a null field contributes 0.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((end == null) ? 0 : end.hashCode());
        result = prime * result + ((start == null) ? 0 : start.hashCode());
        result = prime * result + ((table == null) ? 0 : table.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ResultTable other = (ResultTable) obj;
        if (end == null)
        {
            if (other.end != null)
                return false;
        } else if (!end.equals(other.end))
            return false;
        if (start == null)
        {
            if (other.start != null)
                return false;
        } else if (!start.equals(other.start))
            return false;
        if (table == null)
        {
            if (other.table != null)
                return false;
        } else if (!table.equals(other.table))
            return false;
        return true;
    }
    
    @Override
    public String toString()
    {
        return StringUtil.sum(table.getPieces());
    }
    /**
     * Addresses run row by row, left to right, and follow each row's own length; e.g. rows of 3
     * and 2 cells give (0,0), (0,1), (0,2), (1,0), (1,1).
     */
    public List<CellAddress> getAllAddresses()
    {
        List<CellAddress> addresses = new ArrayList<CellAddress>();
        
        for(int i = 0; i < table.getRowCount();i++)
        {
            TableRow tableRow = table.getRow(i);
            for(int col = 0 ; col < tableRow.getCells().size();col++)
            {
                addresses.add(new CellAddress(i,col));
            }
        }

        return addresses;
    }
    public boolean isFail(CellAddress address)
    {
        return ResultColors.isFail(table.getCell(address).getColor());
    }

    public boolean isNeverPassed(CellAddress resultAddress)
    {
        return ResultColors.isNeverPassed(table.getCell(resultAddress).getColor());
    }

    public boolean isPass(CellAddress address)
    {
        return ResultColors.isPass(table.getCell(address).getColor());
    }
    /**
     * Recolors the cell in place with ResultColors.ORANGE; every later query on this table sees
     * the new color.
     */
    public void setNeverPassed(CellAddress address)
    {
        table.getCell(address).setColor(ResultColors.ORANGE);
    }

    /**
     * isActionResult depends only on the header row, so every visitor in one returned list is of
     * the same kind. Visitors come out in getAllAddresses order, one per cell whose hasResult is
     * true.
     */
    public List<ITableCellVisitor> getVisitorsForAllResultCells() 
    {
        List<ITableCellVisitor> visitors = new ArrayList<ITableCellVisitor>();
        List<CellAddress> addresses = getAllAddresses();
        for(CellAddress address : addresses )
        {
            TableCell cell = table.getCell(address);
            if(cell.hasResult())
            {
                if(isActionResult())
                {
                    ITableCellVisitor visitor = ActionResultTableCellVisitor.create(table,address);
                    visitors.add(visitor);
                }
                else
                {
                    ITableCellVisitor visitor = ColumnResultTableCellVisitor.create(table,address);
                    visitors.add(visitor);
                }
            }
        }
        return visitors;
    }
    /**
     * A first cell reading "End" means action. Otherwise row 0 must start with exactly one blank
     * cell, be as wide as the widest row, and its second cell must carry no colspan.
     */
    private boolean isActionResult()
    {
        if(table.getCell(new CellAddress(0,0)).getContents().equals("End"))
        {
            return true;
        }
        
        //if the first cell is blank, that means its an action. 
        int i;
        // Counts leading cells of row 0 whose contents, after trim, are a lone non-breaking space;
        // trim removes only characters up to U+0020, so the U+00A0 itself survives and is what
        // gets compared.
        for( i = 0 ; table.getCell(new CellAddress(0,i)).getContents().trim().equals("\u00a0");i++)
        {
            
        }
        
        // E.g. a header row [nbsp, "check", "x"] gives i = 1 and goes on; [nbsp, nbsp, "x"] gives
        // 2 and is treated as a column table.
        if( i != 1 )
        {
            return false;
        }
        
        // A header row narrower than some other row rules out the action layout.
        int max = getMaxCellCount();
        if( max != table.getRow(0).getCells().size() )
        {
            return false;
        }
        
        // i is 1 here, so this inspects the cell right after the single blank one.
        if( table.getCell(new CellAddress(0,i)).attribute("colspan") != null)
        {
            return false;
        }

        return true;
    }
    /**
     * Tests addresses in getAllAddresses order and returns the first match, or null when no cell
     * matches.
     */
    public CellAddress visit(ITableCellVisitor visitor)
    {
        List<CellAddress> addresses = getAllAddresses();
        for( CellAddress address : addresses )
        {
            if( visitor.matches(table,address))
            {
                return address;
            }
        }
        return null;
    }
    /**
     * Width of the widest row; 0 when the table has no rows.
     */
    int getMaxCellCount()
    {
        int max = 0;
        for(int i = 0; i < table.getRowCount();i++)
        {
            TableRow row = table.getRow(i);
            max = max > row.getCells().size() ? max : row.getCells().size();
        }
        return max;
    }
    public String getID()
    {
        return null;
    }
}
