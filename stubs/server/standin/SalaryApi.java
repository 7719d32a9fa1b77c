package standin;

/** Part of the backend stand-in: the endpoints of salary and bank cards. */
final class SalaryApi {

    private SalaryApi() {
    }

    static void register(final Server s) {
    }
}
