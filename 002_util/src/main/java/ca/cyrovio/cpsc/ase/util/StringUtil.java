package ca.cyrovio.cpsc.ase.util;

import java.util.List;

public class StringUtil {
	/**
	 * Concatenates the string forms of the items in order.
	 */
	public static String sum(List<?> items) {
		StringBuffer buffer = new StringBuffer();
		for (Object item : items) {
			buffer.append(item);
		}
		return buffer.toString();
	}
}
