/*
 * Adapts a GreenPepper action result table to IActionTableMerger. A user story may hold an error
 * block, which is a rule followed by preformatted text, or a failure shown as two bold pairs.
 * actionError, actionFailure and actionSentence each pull apart these shapes with regular
 * expressions.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.mergers;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.IActionTableMerger;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.IRunnerActionResultTable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GreenPepperActionMerger implements IActionTableMerger {

    IRunnerActionResultTable table;

    public GreenPepperActionMerger(IRunnerActionResultTable table) {
        super();
        this.table = table;
    }

    @Override
    public String actionColor(int i) {
        return this.table.getRowColor(i);
    }

    @Override
    public int actionCount() {
        return this.table.actionCount();
    }

    @Override
    public String actionError(int i) {
        // Returns the text from the first rule through the last </pre> and drops what follows. A
        // story with only a bare <hr>, or with a line break, gives "".
        Pattern p = Pattern.compile("^(.*?)<hr ?/>(.*</pre>)(.*?)$");
        Matcher m = p.matcher(this.table.getUserStory(i));
        if (m.matches()) {
            return m.group(2);
        }
        return "";
    }

    @Override
    public String actionFailure(int i) {
        // "sum <b>5</b> was <b>6</b> now" yields "<b>5</b> was <b>6</b> now": everything from the
        // first bold tag, provided two bold pairs are present.
        Pattern p = Pattern.compile("^.*?(<b>.*</b>.*<b>.*</b>.*)$");
        Matcher m = p.matcher(this.table.getUserStory(i));
        if (m.matches()) {
            return m.group(1);
        }
        return "";
    }

    @Override
    public String actionSentence(int i) {
        Pattern p = Pattern.compile("^(.*?)<hr ?/>.*</pre>(.*?)$");
        Matcher m = p.matcher(this.table.getUserStory(i));
        if (m.matches()) {
            return m.group(1) + m.group(2);
        }
        // This form is tried only when the error form fails. "sum <b>5</b> was <b>6</b> now" gives
        // "sum was", dropping both bold values and the trailing text.
        p = Pattern.compile("^(.*?) <b>.*</b>(.*) <b>.*</b>.*$");
        m = p.matcher(this.table.getUserStory(i));
        if (m.matches()) {
            return m.group(1) + m.group(2);
        }
        return this.table.getUserStory(i);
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
    public String interpreterError() {
        Pattern p = Pattern.compile(".*<hr ?/>(.*)");
        Matcher m = p.matcher(this.table.getInterpreterValue());
        if (m.matches()) {
            return m.group(1);
        }
        return "";
    }

    @Override
    public String defaultColor() {
        // fixtureError here always returns "", so the colour depends only on whether
        // interpreterError finds text after a rule.
        if (this.fixtureError().equals("") && this.interpreterError().equals("")) {
            return  "#AFA";
        }
        return "#FFA";
    }

	@Override
	public boolean isNewTable(int row) {
		return table.isNewTable(row);
	}

}
