package au.com.elnenix.trv.app.exception;

/**
 * Checked exception for app failures; the Throwable constructors keep the original as its cause.
 */
@SuppressWarnings("serial")
public class TrvException extends Exception {

    public TrvException(final String msg) {
        super(msg);
    }

    public TrvException(final Throwable ex) {
        super(ex);
    }

    public TrvException(final String msg, final Throwable ex) {
        super(msg, ex);
    }
}
