package ca.cyrovio.cpsc.ebe.fitClipseRunner.exceptions;

/**
 * This class is used if a test has failed.
 *
 */
public class FailedTest extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * No message or cause is set, so getMessage() and getCause() both return null.
	 */
	public FailedTest() {

	}

	public FailedTest(String message, Throwable cause) {
		super(message, cause);
	}

	public FailedTest(String message) {
		super(message);
	}

	public FailedTest(Throwable cause) {
		super(cause);
	}

}
