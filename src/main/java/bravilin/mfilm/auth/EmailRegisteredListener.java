/*
 * Receives the address once the server reports an email registration as successful.
 */
package bravilin.mfilm.auth;

public interface EmailRegisteredListener {
    void onRegistered(String email);
}
