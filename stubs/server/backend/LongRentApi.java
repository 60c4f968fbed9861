package backend;

// Stand-in of the app's backend: long-term rental (car kinds, reservations and their orders).

class LongRentApi {

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
    }

    static void register(BackendServer s) {
    }
}
