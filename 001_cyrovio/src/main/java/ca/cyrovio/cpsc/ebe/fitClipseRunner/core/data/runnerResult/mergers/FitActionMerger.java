/*
 * Adapts a Fit action result table to IActionTableMerger, mostly by delegation. Each action's HTML
 * user story is split with regular expressions: actionError keeps the span after the rule, and
 * actionSentence removes that span.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.mergers;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.ResultColors;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.IActionTableMerger;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.IRunnerActionResultTable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FitActionMerger implements IActionTableMerger {

    IRunnerActionResultTable table;

    public FitActionMerger(IRunnerActionResultTable table) {
        super();
        this.table = table;
    }

    @Override
    public String actionColor(int i) {
        // The error check comes first, so an action that both threw and failed shows the error
        // colour. It asks the table, since a stack trace gives no actionError text.
        if (this.table.actionThrewException(i)) {
            return ResultColors.YELLOW;
        } else if (this.table.actionFailed(i)) {
            return ResultColors.RED;
        } else {
            return ResultColors.GREEN;
        }
    }

    @Override
    public int actionCount() {
        return this.table.actionCount();
    }

    @Override
    public String actionError(int i) {
        if (this.table.actionThrewException(i)) {
            // Keeps the text from the first <hr>, <hr/> or <hr /> through the last </span>, so
            // "x<hr/><span>trace</span> y" gives "<span>trace</span>". A story containing a line
            // break never matches and gives "".
            Matcher m = Pattern.compile(".*?<hr ?/?>(.*</span>).*$").matcher(this.table.getUserStory(i));
            if (m.matches()) {
                return m.group(1);
            }
        }
        return "";
    }

    @Override
    public String defaultColor() {
        return "#FFF";
    }

    @Override
    public String actionSentence(int i) {
        // Keeps what comes before and after the fit_label span and drops the optional rule in
        // front of it, so "press <span class="fit_label">5</span> ok" becomes "press  ok". A story
        // without that span is returned unchanged.
        return this.table.getUserStory(i).replaceAll("^(.*?)(<hr ?/?> ?)?(<span class=\"fit_label\">.*</span>)(.*)$", "$1$4");
    }

    @Override
    public String fixtureError() {
        return this.table.fixtureError();
    }

    @Override
    public String fixtureName() {
        return this.table.getFixture();
    }

    @Override
    public String interpreterError() {
        // Only the bare <hr> form is recognised, and greedy matching returns the text after the
        // last one.
        Pattern p = Pattern.compile(".*<hr>(.*)");
        Matcher m = p.matcher(this.table.getInterpreterValue());
        if (m.matches()) {
            return m.group(1);
        }
        return "";
    }

    @Override
    public String actionFailure(int i) {
        return this.table.actionFailingCell(i);
    }

	@Override
	public boolean isNewTable(int row) {
		return false;
	}

}
