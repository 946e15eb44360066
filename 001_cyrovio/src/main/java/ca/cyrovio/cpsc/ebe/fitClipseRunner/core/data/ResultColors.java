/*
 * Names five highlight colours for results and classifies a colour string as pass, fail, exception
 * or never-passed; highOrderResult folds many cells into the single most severe colour, and
 * translate maps three other shades onto these constants.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableCell;

import java.util.List;

public class ResultColors {
	public static final String RED = "#FFAAAA";

	public static final String ORANGE = "#FFAA00";

	public static final String YELLOW = "#FFFFAA";

	public static final String GREEN = "#AAFFAA";

	public static final String WHITE = "#FFFFFF";

	/**
	 * Each check is a full-string regex match, so the hex form must match in case exactly;
	 * "#aaffaa" is not a pass.
	 */
	public static boolean isPass(String color) {
		return color.matches("(" + GREEN + "|green)");
	}

	public static boolean isFail(String color) {
		return color.matches("(" + RED + "|red)");
	}

	public static boolean isException(String color) {
		return color.matches("(" + YELLOW + "|yellow)");
	}

	public static boolean isNeverPassed(String color) {
		return color.matches("(" + ORANGE + "|orange)");
	}

	/**
	 * Severity runs red over yellow over orange over green, with white when no cell has a colour;
	 * cells green, yellow, green give yellow.
	 */
	public static String highOrderResult(List<TableCell> cells) {
		String color = WHITE;

		for (TableCell cell : cells) {
			if (cell.getColor() == null || cell.getColor() == "") {
				continue;
			}
			if (isFail(cell.getColor())) {
				color = RED;
			} else if (!isFail(color) && isException(cell.getColor())) {
				color = YELLOW;
			} else if (!isFail(color) && !isException(color) && isNeverPassed(cell.getColor())) {
				color = ORANGE;
			} else if (!isFail(color) && !isException(color) && !isNeverPassed(color) && isPass(cell.getColor())) {
				color = GREEN;
			}
		}

		return color;
	}

	/**
	 * Any colour other than the three listed is returned unchanged.
	 */
	public static String translate(String resultColor) {
		if (resultColor.equalsIgnoreCase("#cfffcf")) {
			resultColor = GREEN;
		} else if (resultColor.equalsIgnoreCase("#ffcfcf")) {
			resultColor = RED;
		} else if (resultColor.equalsIgnoreCase("#ffffcf")) {
			resultColor = YELLOW;
		}

		return resultColor;
	}

}
