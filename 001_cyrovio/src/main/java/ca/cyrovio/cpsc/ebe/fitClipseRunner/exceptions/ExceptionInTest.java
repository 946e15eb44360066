package ca.cyrovio.cpsc.ebe.fitClipseRunner.exceptions;

/**
 * This class is used if the system under test throws an exception. 
 *
 */
public class ExceptionInTest extends Exception {

	private static final long serialVersionUID = 1L;

	public ExceptionInTest() {
	}

	public ExceptionInTest(String message) {
		super(message);
	}

	/**
	 * Wraps the exception thrown by the system under test; getCause() returns it.
	 */
	public ExceptionInTest(Throwable cause) {
		super(cause);
	}

	public ExceptionInTest(String message, Throwable cause) {
		super(message, cause);
	}

}
