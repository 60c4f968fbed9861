/*
 * Registers handlers on a BackendServer for the version check, app start, notices and the map's
 * networks, answering from Store's static fields. networks() fills Store.networks with five
 * networks around Store's centre the first time it finds the list empty, and the coordinate list,
 * network lookup, car list and network detail all read that list, so a test that fills
 * Store.networks beforehand replaces the defaults. Cars are made afresh on each request from the
 * network's id, position and car count.
 */
package backend;

// Stand-in of the app's backend: start of the app (version, start info, notices), the map's
// networks with their details and cars.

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
        s.route("network/get-network-car-list-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, Object> n = network(p.get("networkId"));
                Map<String, Object> billing = BackendServer.map("billing_config_id", 1, "billing_name", "分时计费",
                        "billing_type", 1, "stop_minute_money", 0.1, "run_minute_money", 0.5, "minute_money", 0.3,
                        "mileage_money", 1, "is_open_adjust_price", 0);
                return BackendServer.map("nowTime", System.currentTimeMillis() / 1000,
                        "billingArr", BackendServer.map("1", JSON.toJSONString(billing)),
                        "cars", cars(s, n, (Integer) n.get("cars")));
            }
        });
        s.route("network/get-network-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, Object> n = network(p.get("networkId"));
                List<String> imgs = new ArrayList<>();
                for (String img : WebPages.NETWORK_IMGS) {
                    imgs.add(s.base() + img);
                }
                return BackendServer.map("network_id", String.valueOf(n.get("network_id")),
                        "network_name", n.get("network_name"), "address", n.get("address"),
                        "latitude", n.get("latitude"), "longitude", n.get("longitude"),
                        "img_list", imgs, "network_principal", "王经理", "network_phone", "0371-60000000",
                        "opening_hours", n.get("start_time") + "-" + n.get("end_time"),
                        "start_time", n.get("start_time"), "end_time", n.get("end_time"),
                        "is_all_day", n.get("is_all_day"), "tip", n.get("tip"),
                        "is_open_network_charge", n.get("is_open_network_charge"), "network_money", n.get("network_money"),
                        "is_open_network_return_discount", n.get("is_open_network_return_discount"),
                        "is_send_car_service", String.valueOf(n.get("is_send_car_service")),
                        "send_car_service_tel", "400-000-0000", "send_car_service_money", "20",
                        "send_car_service_time", n.containsKey("send_car_service_time") ? n.get("send_car_service_time") : "08:00-20:00",
                        "send_car_service_range", 3,
                        "longrent_car_number", String.valueOf(n.get("longrent_car_number")), "is_open", "1");
            }
        });
    }

    /** The car-rent network that the id names, or -1. */
    static Map<String, Object> network(String id) {
        for (Map<String, Object> n : networks()) {
            if (String.valueOf(n.get("network_id")).equals(id)) {
                return n;
            }
        }
        throw BackendServer.fail(-1, "网点不存在");
    }

    /** The network's cars (fields of CarInfoBean) parked around it; the first is a red-envelope car. */
    static List<Map<String, Object>> cars(BackendServer s, Map<String, Object> n, int count) {
        List<Map<String, Object>> cars = new ArrayList<>();
        int id = (Integer) n.get("network_id");
        double lat = Double.parseDouble((String) n.get("latitude"));
        double lng = Double.parseDouble((String) n.get("longitude"));
        for (int k = 0; k < count; k++) {
            List<String> park = new ArrayList<>();
            park.add(s.base() + WebPages.PARK_IMG);
            cars.add(BackendServer.map("car_id", String.valueOf(id * 100 + k + 1),
                    "car_number", String.format(Locale.ROOT, "豫A%05d", id * 100 + k + 1),
                    "car_genre_name", "帝豪EV", "car_seat", 5, "car_genre_img", s.base() + WebPages.CAR_IMG,
                    "dianLiang", 90 - 20 * k, "endurance", 270 - 60 * k, "is_rent", 1, "billing_id", "1",
                    "car_latitude", lat + 0.0003 * (k + 1), "car_longitude", lng - 0.0002 * (k + 1),
                    "network_id", String.valueOf(id), "network_name", n.get("network_name"), "address", n.get("address"),
                    "is_red_car", k == 0 ? "1" : "0",
                    "network_return_park_remark", k == 0 ? "B2层" + (k + 12) + "号车位" : "",
                    "network_return_park_img_url", k == 0 ? park : new ArrayList<String>(),
                    "provide_user", "网点管理员", "is_auth", 1, "off_minute_money", "0.1", "on_minute_money", "0.5"));
        }
        return cars;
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
                        "has_imgs", 1,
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
