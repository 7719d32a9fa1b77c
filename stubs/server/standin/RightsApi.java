package standin;

/** Part of the backend stand-in: the endpoints of rights protection and training. */
final class RightsApi {

    private RightsApi() {
    }

    static void register(final Server s) {
    }
}
