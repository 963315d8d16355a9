// Stand-in for the app's in-app billing helper library (a store service, not rebuilt): the items
// owned. The stand-in store hands out an empty one (unpaid).
package lib.common.app.billing;

import java.util.HashMap;

public class Inventory {
    private final HashMap<String, Purchase> purchases = new HashMap<>();

    public Inventory(Purchase... owned) {
        for (Purchase p : owned) {
            purchases.put(p.getSku(), p);
        }
    }

    /** The purchase of the sku, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
