/*
 * Combines any number of child results into one composite result. Each count is the sum of the
 * children's counts, the start and end times are the earliest start and the latest end, and the ID
 * joins the child IDs. Children are only appended through add, and every query walks them in
 * insertion order, so an empty set reports zero counts, null times and an empty ID.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ResultSet implements IResult
{
    /**
     * Children in the order they were added; a result added twice is kept and counted twice.
     */
    List<IResult> results = new ArrayList<IResult>();
    
    public int exceptions()
    {
        int sum = 0;
        for( IResult result : results)
        {
            sum += result.exceptions();
        }
        return sum;
    }

    public int failed()
    {
        int sum = 0;
        for( IResult result : results)
        {
            sum += result.failed();
        }
        return sum;
    }

    public Timestamp getEndTime()
    {
        Timestamp latest = null;
        for( IResult result : results)
        {
            // Takes the first child's end time, then replaces it only when a strictly later one
            // appears, so on a tie the earlier child's value stays.
            if( latest == null || latest.before(result.getEndTime()))
            {
                latest = result.getEndTime();
            }
        }
        return latest;
    }

    public String getID()
    {
        if( results.isEmpty())
        {
            return "";
        }
        
        StringBuffer ret = new StringBuffer();
        for( IResult result : results)
        {
            ret.append(result.getID()).append(" - ");
        }
        
        // Cuts the trailing " - " left by the loop; e.g. IDs "a" and "b" build "a - b - ", which
        // becomes "a - b".
        return ret.substring(0,ret.length() - 3);
    }

    public Timestamp getStartTime()
    {
        Timestamp earliest = null;
        for( IResult result : results)
        {
            // Mirror of getEndTime: keeps the first start time and replaces it only when a
            // strictly earlier one appears.
            if( earliest == null || earliest.after(result.getStartTime()))
            {
                earliest = result.getStartTime();
            }
        }
        return earliest;
    }

    public int neverPassed()
    {
        int sum = 0;
        for( IResult result : results)
        {
            sum += result.neverPassed();
        }
        return sum;
    }

    public int passed()
    {
        int sum = 0;
        for( IResult result : results)
        {
            sum += result.passed();
        }
        return sum;
    }

    public void add(IResult result)
    {
        results.add(result);
    }

}
