/*
 * Adapts a Fit column result table to IColumnTableMerger. The fixture string and each method
 * header may carry an error after a horizontal rule. Paired methods split that one string at the
 * rule, one returning the part before it and one the part after. Row data, headers and properties
 * pass straight through to the table.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.mergers;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.ResultColors;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.IColumnTableMerger;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.IRunnerColumnResultTable;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FitColumnMerger implements IColumnTableMerger {

    IRunnerColumnResultTable table;

    public FitColumnMerger(IRunnerColumnResultTable table) {
        super();
        this.table = table;
    }

    @Override
    public String fixtureError() {
        // Greedy matching takes the text after the last rule, so "Calc<hr/>not found" yields "not
        // found". A string with no rule yields "".
        Pattern p = Pattern.compile(".*<hr ?/?>(.*)");
        Matcher m = p.matcher(this.table.getFixture());
        if (m.matches()) {
            return m.group(1);
        }
        return "";
    }

    @Override
    public String fixtureName() {
        // Returns the text before the last rule, or the whole fixture string when there is none.
        // fixtureName and fixtureError therefore split the string around the same rule.
        Pattern p = Pattern.compile("(.*)<hr ?/?>.*");
        Matcher m = p.matcher(this.table.getFixture());
        if (m.matches()) {
            return m.group(1);
        }
        return this.table.getFixture();
    }

    @Override
    public List<String> headers() {
        return this.table.getHeaders();
    }

    @Override
    public String interpreterError() {
        return "";
    }

    @Override
    public String getMethod(int i) {
        // Unlike the fixture patterns, this one needs the slash, so a bare <hr> stays inside the
        // method name. getMethodError splits at the same place.
        Pattern p = Pattern.compile("(.*)<hr ?/>.*");
        Matcher m = p.matcher(this.table.getUnFormattedMethodName(i));
        if (m.matches()) {
            return m.group(1);
        }
        return this.table.getUnFormattedMethodName(i);
    }

    @Override
    public String getMethodError(int i) {
        Pattern p = Pattern.compile(".*<hr ?/>(.*)");
        Matcher m = p.matcher(this.table.getUnFormattedMethodName(i));
        if (m.matches()) {
            return m.group(1);
        }
        return "";
    }

    @Override
    public int methodCount() {
        return this.table.methodCount();
    }

    @Override
    public String param(int row, int param) {
        return this.table.getDataPiece(row, param);
    }

    @Override
    public List<String> properties() {
        return this.table.getProperties();
    }

    @Override
    public String result(int row, int result) {
        return this.table.getResult(row, result);
    }

    @Override
    public String resultColor(int row, int result) {
        // The table's colour is mapped through ResultColors.translate before it is returned.
        return ResultColors.translate(this.table.getResultColor(row, result));
    }

    @Override
    public String resultError(int row, int result) {
        return "";
    }

    @Override
    public int rowCount() {
        return this.table.dataSetCount();
    }
}
