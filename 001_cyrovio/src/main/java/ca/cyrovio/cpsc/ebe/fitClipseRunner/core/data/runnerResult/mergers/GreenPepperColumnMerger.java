/*
 * Adapts a GreenPepper column result table to IColumnTableMerger. Method headers and the
 * interpreter value may carry an error after a rule, which regular expressions split off. The
 * fixture name, row data, headers, properties and result colours pass straight through, while
 * fixture and result errors are always empty.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.mergers;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.IColumnTableMerger;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.IRunnerColumnResultTable;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GreenPepperColumnMerger implements IColumnTableMerger {

    IRunnerColumnResultTable table;

    public GreenPepperColumnMerger(IRunnerColumnResultTable table) {
        super();
        this.table = table;
    }

    @Override
    public String fixtureError() {
        return "";
    }

    @Override
    public String fixtureName() {
        return this.table.getFixture();
    }

    @Override
    public String getMethod(int i) {
        // Greedy matching splits at the last <hr/> or <hr />, so getMethod and getMethodError
        // divide the header between them. For example, "add<hr/>no such method" gives "add" here
        // and "no such method" there. A bare <hr> is not split.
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
    public List<String> headers() {
        return this.table.getHeaders();
    }

    @Override
    public String interpreterError() {
        // Returns the text after the last rule, or "" when the value has none.
        Pattern p = Pattern.compile(".*<hr ?/>(.*)");
        Matcher m = p.matcher(this.table.getInterpreterValue());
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
        // The colour is returned exactly as the table reports it, without the ResultColors
        // translation that FitColumnMerger applies.
        return this.table.getResultColor(row, result);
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
