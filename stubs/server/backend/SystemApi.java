package backend;

// Stand-in of the app's backend: start of the app (version, start info, notices) and the map's
// networks.

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class SystemApi {

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
    }

    static void register(final BackendServer s) {
        s.route("system/version", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                if (!Store.updatePending) {
                    return BackendServer.map("is_version_update", 0);
                }
                Object t = BackendServer.map(
                        "is_force_update", Store.updateForced ? 1 : 0,
                        "url", s.base() + WebPages.APK_PATH,
                        "app_show_version_number", Store.updateVersion,
                        "app_version_description", "修复已知问题，提升用车体验",
                        "app_version_number", BackendServer.num(p.get("app_version_number")) + 1,
                        "app_file_size", WebPages.APK.length / 1024 + "KB");
                return BackendServer.map("is_version_update", 1, "version_info", JSON.toJSONString(t));
            }
        });
        s.route("system/start", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.userOrNull(p);
                return BackendServer.map(
                        "expire_date", u != null ? u.licenseExpire : System.currentTimeMillis() / 1000 + 2 * 365 * 86400L,
                        "app_seek_network_distance", 5,
                        "distance_remind", 0.5,
                        "app_vx_mane", "微出行",
                        "map_update_second", 30,
                        "get_money_second", 10,
                        "qr_domain", s.base() + "/qr/",
                        "zhima_is_enabled", Store.zhimaEnabled ? 1 : 0,
                        "service_tel", "400-000-0000",
                        "cmb_ban_is_open", 0);
            }
        });
        s.route("system/get-notice-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return BackendServer.map("list", Store.notices);
            }
        });
        s.route("network/get-all-network-coords", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                if (BackendServer.num(p.get("times")) == Store.networkTimes) {
                    return BackendServer.map("is_update", 0, "times", Store.networkTimes);
                }
                return BackendServer.map("is_update", 1, "times", Store.networkTimes, "points", networks());
            }
        });
    }

    /** The car-rent networks; five around Store's centre unless a test put others there. */
    static List<Map<String, Object>> networks() {
        if (Store.networks.isEmpty()) {
            String[] names = {"人民公园网点", "火车站网点", "高新区网点", "大学城网点", "会展中心网点"};
            double[][] at = {{0.004, 0.003}, {-0.006, 0.005}, {0.008, -0.007}, {-0.003, -0.009}, {0.010, 0.010}};
            int[] cars = {3, 2, 0, 4, 1};
            int[] rentType = {1, 2, 1, 3, 2};
            for (int i = 0; i < names.length; i++) {
                double lat = Store.centerLat + at[i][0];
                double lng = Store.centerLng + at[i][1];
                List<Object> range = new ArrayList<>();
                range.add(BackendServer.map("latitude", lat + 0.002, "longitude", lng - 0.002));
                range.add(BackendServer.map("latitude", lat + 0.002, "longitude", lng + 0.002));
                range.add(BackendServer.map("latitude", lat - 0.002, "longitude", lng + 0.002));
                range.add(BackendServer.map("latitude", lat - 0.002, "longitude", lng - 0.002));
                int id = 101 + i;
                Store.networks.add(BackendServer.map(
                        "networkId", id,
                        "network_id", id,
                        "network_name", names[i],
                        "latitude", String.format(Locale.ROOT, "%.6f", lat),
                        "longitude", String.format(Locale.ROOT, "%.6f", lng),
                        "address", names[i].replace("网点", "") + "停车场",
                        "networkType", rentType[i],
                        "network_rent_type", rentType[i],
                        "handle_long_rent", rentType[i] == 1 ? 0 : 1,
                        "cars", rentType[i] == 3 ? 0 : cars[i],
                        "longrent_car_number", rentType[i] == 1 ? 0 : 2,
                        "car_total", cars[i] + (rentType[i] == 1 ? 0 : 2),
                        "is_red_network", "0",
                        "has_imgs", 0,
                        "is_send_car_service", 0,
                        "is_open_network_charge", 0,
                        "network_money", 0,
                        "is_open_network_return_discount", 0,
                        "start_time", "07:00",
                        "end_time", "22:00",
                        "tip", "请将车辆停放在网点范围内",
                        "network_range", range,
                        "network_is_in_business_hours", 1,
                        "is_show_network_parking", 0,
                        "is_all_day", 1));
            }
        }
        return Store.networks;
    }
}
