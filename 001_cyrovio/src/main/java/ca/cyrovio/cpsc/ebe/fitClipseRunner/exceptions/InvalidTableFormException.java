package ca.cyrovio.cpsc.ebe.fitClipseRunner.exceptions;

/**
 * This class is used when a function used to execute a test does not execute its test
 * directly.
 *
 */
public class InvalidTableFormException extends Exception {

	/**
	 * Serialized instances must carry this same value to deserialize; changing it breaks reading
	 * instances written earlier.
	 */
	private static final long serialVersionUID = 8889952544712717227L;

	public InvalidTableFormException() {
	}

	public InvalidTableFormException(String message) {
		super(message);
	}

	public InvalidTableFormException(Throwable cause) {
		super(cause);
	}

	public InvalidTableFormException(String message, Throwable cause) {
		super(message, cause);
	}

}
