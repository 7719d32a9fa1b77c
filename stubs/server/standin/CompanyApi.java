package standin;

/** Part of the backend stand-in: the endpoints of the company side. */
final class CompanyApi {

    private CompanyApi() {
    }

    static void register(final Server s) {
    }
}
