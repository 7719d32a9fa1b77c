package standin;

/** Part of the backend stand-in: the endpoints of the main screen, messages, version check and weather. */
final class HomeApi {

    private HomeApi() {
    }

    static void register(final Server s) {
    }
}
