package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult;

import java.util.List;

/**
 * Public API for merging: An interface for public access to parse merger result qualities 
 *
 */

public interface IColumnTableMerger {

	
	int methodCount();


	String getMethod(int i);


	String getMethodError(int i);


	List<String> properties();


	List<String> headers();
	/**
	 * Rows run from 0 to rowCount()-1 and methods from 0 to methodCount()-1. Error strings are
	 * empty when there is no error.
	 */
	String result(int row, int method);
	String resultColor(int row, int method);


	String resultError(int row, int method);


	String param(int row, int property);


	int rowCount();


	String fixtureName();


	String fixtureError();


	String interpreterError();
	
}
