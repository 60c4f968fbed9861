package backend;

// Stand-in of the app's backend: invoices, coupons, violations and parking locks.

class InvoiceApi {

    static void register(BackendServer s) {
    }
}
