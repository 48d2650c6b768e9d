/*
 * Receives the user's choice from ExitDialog, which is either stay or quit.
 */
package bravilin.mfilm.auth;

public interface ExitListener {
    public void onStay();

    public void onQuit();
}
