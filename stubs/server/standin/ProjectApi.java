package standin;

/** Part of the backend stand-in: the endpoints of projects, teams, sign-in, labour relations, people search and staff check. */
final class ProjectApi {

    private ProjectApi() {
    }

    static void register(final Server s) {
    }
}
