package standin;

/** Part of the backend stand-in: the endpoints of the personal account screens. */
final class AccountApi {

    private AccountApi() {
    }

    static void register(final Server s) {
    }
}
