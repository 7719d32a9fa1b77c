package standin;

/** Part of the backend stand-in: the endpoints of log in, registration and password reset. */
final class AuthApi {

    private AuthApi() {
    }

    static void register(final Server s) {
    }
}
