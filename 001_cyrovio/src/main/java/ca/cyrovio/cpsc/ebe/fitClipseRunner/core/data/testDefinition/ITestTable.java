/*
 * Contract for a test table that renders itself as runner-ready HTML.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.testDefinition;

public interface ITestTable {
    public String renderForRunner();

    public String toString();
}
