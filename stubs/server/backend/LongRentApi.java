package backend;

// Stand-in of the app's backend: long-term rental (car kinds, reservations and their orders).

class LongRentApi {

    static void register(BackendServer s) {
    }
}
