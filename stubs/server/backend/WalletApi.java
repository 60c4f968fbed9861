package backend;

// Stand-in of the app's backend: the wallet (balance, deposit, top-ups, refunds, pay signs). A
// payment sign is answered, but money is marked paid only by a test setting Store's fields.

class WalletApi {

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
    }

    static void register(BackendServer s) {
    }
}
