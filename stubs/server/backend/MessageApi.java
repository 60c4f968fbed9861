package backend;

// Stand-in of the app's backend: messages (activities, system and asset messages, push messages),
// red packets, feedback, common questions and the invite configuration.

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageApi {


    /** Activities (fields of ResponseGetActivityList), system messages (ResponseSystemMessageListBean)
     *  and push messages (ResponsePushMessageById plus msg_push_id), newest first. Tests may add more. */
    public static final List<Map<String, Object>> activities = new ArrayList<>();
    public static final List<Map<String, Object>> systemMessages = new ArrayList<>();
    public static final List<Map<String, Object>> pushMessages = new ArrayList<>();
    /** Unopened red packets: money in yuan by order id. Tests put them here. */
    public static final Map<String, Double> redPackets = new HashMap<>();
    /** Feedback by user id (fields of AppFeedbackListActivity.FeedbackBean), newest first. */
    private static final Map<String, List<Map<String, Object>>> feedback = new HashMap<>();

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
        activities.clear();
        activities.add(BackendServer.map("activity_id", "12", "activity_title", "春季用车节", "from", 1, "is_jump_url", 0,
                "activity_content", "<p>春季用车满50元减10元</p>", "modified_on", "2024-03-01 10:00"));
        activities.add(BackendServer.map("activity_id", "11", "activity_title", "邀请好友得红包", "from", 2, "is_jump_url", 0,
                "activity_content", "<p>邀请好友注册得红包</p>", "modified_on", "2024-02-01 10:00"));
        systemMessages.clear();
        systemMessages.add(BackendServer.map("system_message_id", "8", "system_message_title", "网点调整通知", "city_name", "郑州",
                "system_message_content", "<p>火车站网点迁至东广场</p>", "modified_on", "2024-03-02 09:00"));
        systemMessages.add(BackendServer.map("system_message_id", "7", "system_message_title", "春节服务安排",
                "system_message_content", "<p>春节期间客服正常值班</p>", "modified_on", "2024-02-05 09:00"));
        pushMessages.clear();
        pushMessages.add(BackendServer.map("msg_push_id", 31, "msg_push_title", "周末用车五折", "msg_push_content",
                "本周末分时租车五折，快来用车吧", "msg_push_addtime", 1700000000L, "msg_push_cover", ""));
        redPackets.clear();
        feedback.clear();
    }

    static void register(final BackendServer s) {
        reset();
        s.route("message/get-all-message-id", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                return BackendServer.map("activity_max_id", maxId(activities, "activity_id"),
                        "system_message_max_id", maxId(systemMessages, "system_message_id"),
                        "user_message_max_id", maxId(userMessages(u), "user_message_id"));
            }
        });
        s.route("activity/get-activity-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return page(activities, "activity_id", p.get("type"), p.get("activity_id"));
            }
        });
        s.route("message/get-system-message-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                return page(systemMessages, "system_message_id", p.get("type"), p.get("system_message_id"));
            }
        });
        s.route("message/get-user-message-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                return page(userMessages(u), "user_message_id", p.get("type"), p.get("user_message_id"));
            }
        });
        s.route("activity/get-activity-by-id", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return find(activities, "activity_id", p.get("activity_id"), "活动不存在");
            }
        });
        s.route("message/get-system-message-by-id", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                return find(systemMessages, "system_message_id", p.get("message_id"), "消息不存在");
            }
        });
        s.route("message/get-push-message-by-id", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return find(pushMessages, "msg_push_id", p.get("message_id"), "消息不存在");
            }
        });
        s.route("order/check-is-red-order", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                return BackendServer.map("is_red_order", redPackets.containsKey(p.get("order_id")) ? 1 : 0);
            }
        });
        s.route("order/open-red-packet", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                Double money = redPackets.remove(p.get("order_id"));
                if (money == null) {
                    throw BackendServer.fail(-1, "红包已领取或不存在");
                }
                u.balance += money;
                return BackendServer.map("money", money);
            }
        });
        s.route("question/get-question-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                List<Object> list = new ArrayList<>();
                list.add(BackendServer.map("question_id", 1, "question_title", "如何租车？", "question_content", "在首页选择网点和车辆，点击立即用车即可。"));
                list.add(BackendServer.map("question_id", 2, "question_title", "押金如何退还？", "question_content", "在我的钱包中申请退还押金，5个工作日内退回。"));
                list.add(BackendServer.map("question_id", 3, "question_title", "车辆故障怎么办？", "question_content", "请在问题反馈中提交车辆问题，或拨打客服电话。"));
                return BackendServer.map("question_version_number", 1, "list", list);
            }
        });
        s.route("user/user-feedback-problem-category", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                String[] names = "2".equals(p.get("problem_type"))
                        ? new String[]{"无法充电", "充电枪损坏", "扫码失败"}
                        : new String[]{"车辆脏乱", "车辆损坏", "无法启动", "电量不足"};
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < names.length; i++) {
                    list.add(BackendServer.map("user_feedback_problem_category_id", BackendServer.num(p.get("problem_type")) * 10 + i + 1,
                            "problem_descript", names[i]));
                }
                return list;
            }
        });
        s.route("user/user-feedback-problem", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                if (p.get("img1") == null) {
                    throw BackendServer.fail(-1, "请至少上传一张照片");
                }
                String pile = p.get("charging_equipment_interface_id");
                if (pile != null && !pile.isEmpty() && !ChargingApi.piles().containsKey(pile)) {
                    throw BackendServer.fail(-1, "充电枪编号不存在");
                }
                String about = p.get("car_number") != null ? p.get("car_number") : p.get("charging_equipment_interface_id");
                addFeedback(u, "【" + p.get("problem_descript") + "】" + about + " " + p.get("user_feedback_problem"));
                return "";
            }
        });
        s.route("user/feedback", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                if (p.get("content") == null || p.get("content").trim().isEmpty()) {
                    throw BackendServer.fail(-1, "请输入反馈内容");
                }
                addFeedback(u, p.get("content"));
                return "";
            }
        });
        s.route("user/user-feedback-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                List<Map<String, Object>> list = feedback.get(u.id);
                return BackendServer.map("list", list == null ? new ArrayList<>() : list);
            }
        });
        s.route("user/invite-register-config", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                return BackendServer.map("share_money", "20",
                        "share_title", "送你20元用车券，一起绿色出行",
                        "share_content", "好友" + p.get("phone") + "邀请你注册，注册即得20元用车券",
                        "share_url", s.base() + "/invite/fill-in-phone",
                        "rule_url", s.base() + "/invite/rule",
                        "share_image", "");
            }
        });
    }

    private static List<Map<String, Object>> userMessages(Store.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : Store.userMessages) {
            if (u.id.equals(String.valueOf(m.get("user_id")))) {
                list.add(m);
            }
        }
        return list;
    }

    private static int maxId(List<Map<String, Object>> list, String key) {
        int max = 0;
        for (Map<String, Object> m : list) {
            max = Math.max(max, BackendServer.num(String.valueOf(m.get(key))));
        }
        return max;
    }

    /** type 1: the newest page; type 0: the page older than id. */
    private static Map<String, Object> page(List<Map<String, Object>> all, String key, String type, String id) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : all) {
            if (list.size() < BackendServer.PAGE_SIZE && ("1".equals(type) || BackendServer.num(String.valueOf(m.get(key))) < BackendServer.num(id))) {
                list.add(m);
            }
        }
        return BackendServer.map("list", list);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String id, String missing) {
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get(key)).equals(id)) {
                return m;
            }
        }
        throw BackendServer.fail(-1, missing);
    }

    private static void addFeedback(Store.User u, String content) {
        if (!feedback.containsKey(u.id)) {
            feedback.put(u.id, new ArrayList<Map<String, Object>>());
        }
        feedback.get(u.id).add(0, BackendServer.map("content", content, "reply_content", "",
                "created_on", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
    }
}
