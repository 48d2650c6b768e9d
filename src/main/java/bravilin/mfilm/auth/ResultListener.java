/*
 * Callback that receives whether an action, such as a rating, succeeded.
 */
package bravilin.mfilm.auth;

public interface ResultListener {
    void onResult(boolean success);
}
