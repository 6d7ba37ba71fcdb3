/*
 * Checked core exception carrying either a message or a wrapped cause.
 */
package au.com.elnenix.trv.core.exception;

@SuppressWarnings("serial")
public class TrvCoreException extends Exception {

	public TrvCoreException(final String msg) {
		super(msg);
	}

	public TrvCoreException(final Throwable ex) {
		super(ex);
	}

}
