// Stand-in (stubs/) for XMLString of the Jazz team repository client: the text of a work item summary or
// description.
package com.ibm.team.foundation.common.text;

public final class XMLString {

	private final String plainText;

	private XMLString(String plainText) {
		this.plainText = plainText;
	}

	public static XMLString createFromPlainText(String plainText) {
		return new XMLString(plainText);
	}

	public String getPlainText() {
		return plainText;
	}
}
