package backend;

// Stand-in of the app's backend: charging piles, their networks and the charging orders.

import java.util.List;
import java.util.Map;

class ChargingApi {

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
    }

    static void register(BackendServer s) {
        s.route("charging-pile/get-all-network", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                if (BackendServer.num(p.get("times")) == Store.pileNetworkTimes) {
                    return BackendServer.map("is_update", 0, "times", Store.pileNetworkTimes);
                }
                return BackendServer.map("is_update", 1, "times", Store.pileNetworkTimes, "points", pileNetworks());
            }
        });
    }

    /** The charging networks; three around Store's centre unless a test put others there. */
    static List<Map<String, Object>> pileNetworks() {
        if (Store.pileNetworks.isEmpty()) {
            String[] names = {"市民中心充电站", "科技园充电站", "体育馆充电站"};
            double[][] at = {{0.005, -0.004}, {-0.007, -0.002}, {0.002, 0.009}};
            for (int i = 0; i < names.length; i++) {
                Store.pileNetworks.add(BackendServer.map(
                        "pileNetworkId", 201 + i,
                        "charging_network_name", names[i],
                        "latitude", Math.round((Store.centerLat + at[i][0]) * 1e6) / 1e6,
                        "longitude", Math.round((Store.centerLng + at[i][1]) * 1e6) / 1e6,
                        "is_self", 1,
                        "is_fast", i == 1 ? 2 : 1));
            }
        }
        return Store.pileNetworks;
    }
}
