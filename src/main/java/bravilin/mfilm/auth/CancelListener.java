/*
 * Callback that ErrorDialog invokes from its onCancel, but only when one was supplied.
 */
package bravilin.mfilm.auth;

public interface CancelListener {
    void onCancel();
}
