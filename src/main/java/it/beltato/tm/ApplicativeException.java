package it.beltato.tm;

/**
 * Thrown when the machine cannot carry out an operation, as when a head
 * would leave a semi-infinite tape on the left.
 */
public class ApplicativeException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param msg the reason
	 */
	public ApplicativeException(String msg) {
		super(msg);
	}
}
