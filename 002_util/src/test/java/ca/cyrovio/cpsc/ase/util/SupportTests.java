/*
 * Checks what Support.dump prints for a map nested in a map. The inner entry follows the outer key
 * on the same line, after two spaces of indent, and three newlines end the output. System.out is
 * captured and restored in finally.
 */
package ca.cyrovio.cpsc.ase.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.Assert;
import org.junit.Test;

public class SupportTests {

	@Test
	public void dumpIndentsNestedMaps() {
		HashMap<String, Object> inner = new HashMap<String, Object>();
		inner.put("b", 2);
		HashMap<String, Object> outer = new HashMap<String, Object>();
		outer.put("a", inner);

		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Support.dump(outer);
		} finally {
			System.setOut(out);
		}
		Assert.assertEquals("key: a value:   key: b value: 2\n\n\n", buffer.toString());
	}
}
