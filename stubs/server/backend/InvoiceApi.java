package backend;

// Stand-in of the app's backend: invoices, coupons, violations and parking locks.

class InvoiceApi {

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
    }

    static void register(BackendServer s) {
    }
}
