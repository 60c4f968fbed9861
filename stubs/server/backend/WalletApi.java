package backend;

// Stand-in of the app's backend: the wallet (balance, deposits, top-ups, refunds, pay signs, the
// account records). A pay order gets a sign, but no money is ever marked paid here: balances and
// deposits change only when a test sets Store's fields, a prepaid card the Store holds is used, a
// deposit goes out as a refund or into the balance, or the balance pays a charging order (debit).

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class WalletApi {

    /** Banks a refund can go to (ResponseBankListBean.T). */
    static final String[][] BANKS = {{"1", "中国工商银行"}, {"2", "中国建设银行"}, {"3", "中国农业银行"}, {"4", "招商银行"}};

    /** Pay orders by pay_order_number: the fields of pay/add-pay-order and the uid. */
    private static final Map<String, Map<String, String>> payOrders = new HashMap<>();
    private static int nextNumber = 1;

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
        payOrders.clear();
        nextNumber = 1;
    }

    static void register(BackendServer s) {
        s.route("user/get-user-money-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                return BackendServer.map(
                        "user_id", u.id,
                        "user_money", u.balance,
                        "frozen_money", u.deposit,
                        "payable_money", u.depositDue,
                        "car_frozen_money", u.carDeposit,
                        "pay_points", "0",
                        "is_avoid_frozen_money", 0,
                        "zhima_is_authorize", u.zhimaScore != null ? 1 : 0,
                        "notice_money_to_mdou", 0,
                        "is_bind_cmb_card", 0);
            }
        });
        s.route("common/get-user-pay-privilege", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                return BackendServer.map("is_privilege", 0);
            }
        });
        s.route("pay/add-pay-order", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                int type = BackendServer.num(p.get("type"));
                int payType = BackendServer.num(p.get("payType"));
                if (type != 1 && type != 2 && type != 13 && type != 14 && type != 15) {
                    throw BackendServer.fail(-1, "支付类型错误");
                }
                if (payType != 2 && payType != 6 && payType != 11) {
                    throw BackendServer.fail(-1, "不支持的支付方式");
                }
                if (BackendServer.money(p.get("price")) <= 0) {
                    throw BackendServer.fail(-1, "支付金额错误");
                }
                String number = "P" + u.id + String.format(Locale.ROOT, "%06d", nextNumber++);
                Map<String, String> order = new HashMap<>(p);
                payOrders.put(number, order);
                return BackendServer.map("pay_order_number", number);
            }
        });
        s.route("pay/debit-money", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                if (BackendServer.num(p.get("type")) == 2) {
                    return ShortRentApi.debit(u, p);
                }
                if (BackendServer.num(p.get("type")) != 1) {
                    throw BackendServer.fail(-1, "订单不存在");
                }
                Map<String, Object> o = ChargingApi.unpaid(u, p.get("order_id"));
                double due = ChargingApi.due(o);
                if (u.balance < due - 0.001) {
                    throw BackendServer.fail(4, "钱包余额不足");
                }
                u.balance -= due;
                o.put("paid", 4);
                record(u, 2, 4, "充电订单支付", -due, 1, 5);
                return true;
            }
        });
        s.route("pay/get-ali-pay-sign", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, String> o = payOrder(p);
                // The sign at the end of this order string is fixed text that is never computed.
                // Alipay's app payment needs an order string signed with the merchant's private
                // key, so a real Alipay client would not accept this one.
                return BackendServer.map("sign_string", "out_trade_no=\"" + p.get("pay_order_number") + "\"&total_fee=\""
                        + BackendServer.price(BackendServer.money(o.get("price"))) + "\"&subject=\"" + subject(o) + "\"&sign=\"stand-in\"");
            }
        });
        s.route("pay/get-weixin-pay-sign", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                payOrder(p);
                // The appid, partnerid and sign are fixed texts. WeChat Pay checks them: the appid
                // must be the app's registered one and the sign must be computed over these fields
                // with the merchant key, so the WeChat client would refuse to pay with this
                // answer.
                return BackendServer.map(
                        "appid", "wx0000000000000000",
                        "partnerid", "1000000000",
                        "prepayid", "wx" + p.get("pay_order_number"),
                        "package", "Sign=WXPay",
                        "noncestr", p.get("pay_order_number"),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", "stand-in");
            }
        });
        s.route("user-money/recharge", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                String[] card = Store.prepaidCards.get(p.get("prepaid_card_number"));
                if (card == null || !card[0].equals(p.get("prepaid_card_password"))) {
                    throw BackendServer.fail(-1, "储值卡卡号或密码错误");
                }
                Store.prepaidCards.remove(p.get("prepaid_card_number"));
                u.balance += BackendServer.money(card[1]);
                record(u, 2, 0, "储值卡充值", BackendServer.money(card[1]), 1, 8);
                return true;
            }
        });
        s.route("user-money/apply-refund-condition", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                double amount = refundable(u, BackendServer.num(p.get("cash_type")), BackendServer.money(p.get("cash_amount")));
                double alipay = Math.min(u.depositAlipay, amount);
                return BackendServer.map("user_name", u.identityName, "total",
                        BackendServer.map("alipay", alipay, "wx_app", 0, "wx_gzh", 0, "bank", amount - alipay));
            }
        });
        s.route("user-money/refund-total-list-details", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                List<Object> list = new ArrayList<>();
                if (BackendServer.money(p.get("cash_type_total")) > 0) {
                    list.add(BackendServer.map("amount", BackendServer.price(BackendServer.money(p.get("cash_type_total"))),
                            "add_time", new SimpleDateFormat("MM/dd", Locale.ROOT).format(new Date())));
                }
                return list;
            }
        });
        s.route("common/get-bank-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                List<Object> list = new ArrayList<>();
                for (String[] b : BANKS) {
                    list.add(BackendServer.map("id", b[0], "text", b[1]));
                }
                return BackendServer.map("list", list);
            }
        });
        s.route("user-money/apply-refund-money", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                int cashType = BackendServer.num(p.get("cash_type"));
                double amount = refundable(u, cashType, BackendServer.money(p.get("cash_amount")));
                double alipay = Math.min(u.depositAlipay, amount);
                if (amount - alipay > 0) {
                    String bankId = p.get("bank_id");
                    if (BackendServer.empty(p.get("bank_card_user_name")) || BackendServer.empty(p.get("bank_card_number"))
                            || bankId == null || BackendServer.num(bankId) < 1 || BackendServer.num(bankId) > BANKS.length) {
                        throw BackendServer.fail(-1, "请填写完整的银行卡信息");
                    }
                }
                takeDeposit(u, cashType, amount, alipay);
                Map<String, Object> r = record(u, 3, 2, cashType == 1 ? "长租押金退款" : cashType == 3 ? "分时押金差额退款" : "分时押金退款",
                        -amount, 0, alipay > 0 ? 2 : 3);
                r.put("cash_type", cashType);
                r.put("alipay", alipay);
                return true;
            }
        });
        s.route("user-money/cancel-refund", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                for (Map<String, Object> r : u.records) {
                    if (String.valueOf(r.get("account_record_id")).equals(p.get("account_record_id"))
                            && Integer.valueOf(2).equals(r.get("process_type"))) {
                        if (Integer.valueOf(1).equals(r.get("is_success")) || ((Number) r.get("handle_time")).longValue() != 0) {
                            throw BackendServer.fail(-1, "退款已处理，不可取消");
                        }
                        double amount = -((Number) r.get("amount")).doubleValue();
                        Object alipay = r.get("alipay");
                        takeDeposit(u, BackendServer.num(String.valueOf(r.get("cash_type"))), -amount,
                                alipay == null ? 0 : -((Number) alipay).doubleValue());
                        r.put("handle_time", System.currentTimeMillis() / 1000);
                        r.put("remark", "已取消退款");
                        return true;
                    }
                }
                throw BackendServer.fail(-1, "没有这条退款记录");
            }
        });
        s.route("user-money/cash-redemption-mdou", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                double amount = refundable(u, 3, BackendServer.money(p.get("cash_amount")));
                u.deposit -= amount;
                u.balance += amount;
                record(u, 2, 0, "押金差额兑换陌豆", amount, 1, 5);
                return true;
            }
        });
        s.route("user/get-user-account-record", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                int size = Math.max(1, BackendServer.num(p.get("pagesize")));
                int from = (Math.max(1, BackendServer.num(p.get("page"))) - 1) * size;
                return BackendServer.map("list", new ArrayList<>(u.records.subList(Math.min(from, u.records.size()),
                        Math.min(from + size, u.records.size()))));
            }
        });
        s.route("user/refund-details", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                for (Map<String, Object> r : u.records) {
                    if (String.valueOf(r.get("account_record_id")).equals(p.get("account_record_id"))) {
                        double amount = -((Number) r.get("amount")).doubleValue();
                        double alipay = r.get("alipay") == null ? 0 : ((Number) r.get("alipay")).doubleValue();
                        int handle = Integer.valueOf(1).equals(r.get("is_success")) ? 1 : 0;
                        List<Object> list = new ArrayList<>();
                        if (alipay > 0) {
                            list.add(BackendServer.map("return_money", BackendServer.price(alipay), "return_way_type", 2, "handle", handle));
                        }
                        if (amount - alipay > 0) {
                            list.add(BackendServer.map("return_money", BackendServer.price(amount - alipay), "return_way_type", 3, "handle", handle));
                        }
                        return list;
                    }
                }
                throw BackendServer.fail(-1, "没有这条记录");
            }
        });
        s.route("message/get-user-message-by-id", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                for (Map<String, Object> m : Store.userMessages) {
                    if (String.valueOf(m.get("user_message_id")).equals(p.get("user_message_id"))
                            && u.id.equals(String.valueOf(m.get("user_id")))) {
                        return m;
                    }
                }
                throw BackendServer.fail(-1, "消息不存在");
            }
        });
    }

    private static Map<String, String> payOrder(Map<String, String> p) {
        Store.User u = BackendServer.user(p);
        Map<String, String> o = payOrders.get(p.get("pay_order_number"));
        if (o == null || !u.id.equals(o.get("uid"))) {
            throw BackendServer.fail(-1, "支付单不存在");
        }
        return o;
    }

    private static String subject(Map<String, String> o) {
        switch (BackendServer.num(o.get("type"))) {
            case 1:
                return "钱包充值";
            case 2:
                return "分时押金";
            case 13:
                return "长租押金";
            default:
                return "订单支付";
        }
    }

    /**
     * The amount asked, if the deposit of that cash type (1 long-rent, 2 short-time, 3 the part of the
     * short-time deposit above what is due) holds it; otherwise a refusal.
     */
    private static double refundable(Store.User u, int cashType, double amount) {
        double held = cashType == 1 ? u.carDeposit : cashType == 2 ? u.deposit : cashType == 3 ? u.deposit - u.depositDue : 0;
        if (amount <= 0 || amount > held + 0.001) {
            throw BackendServer.fail(-1, "可退金额不足");
        }
        return amount;
    }

    /** Takes a refund out of the deposit of its cash type (a negative amount puts it back). */
    private static void takeDeposit(Store.User u, int cashType, double amount, double alipay) {
        if (cashType == 1) {
            u.carDeposit -= amount;
        } else {
            u.deposit -= amount;
        }
        u.depositAlipay -= alipay;
    }

    /** Adds an account record (fields of ResponseAccountRecord) at the top of the user's list. */
    private static Map<String, Object> record(Store.User u, int type, int processType, String text, double amount,
                                              int success, int paymentType) {
        String id = String.valueOf(Store.nextId++);
        Map<String, Object> r = BackendServer.map(
                "account_record_id", id,
                "order_sn", "R" + id,
                "user_id", u.id,
                "type", type,
                "process_type", processType,
                "money_user_way", 2,
                "money_user_way_text", text,
                "amount", amount,
                "is_success", success,
                "payment_type", paymentType,
                "add_time", System.currentTimeMillis() / 1000,
                "handle_time", success == 1 ? System.currentTimeMillis() / 1000 : 0L);
        u.records.add(0, r);
        return r;
    }
}
