// Stand-in for the game's server at https://api.gameplatform.example (login, account and payment API), run in the
// JVM of the tests and of the start on 127.0.0.1 port 443; the JVM reaches it through a hosts file given with
// -Djdk.net.hosts.file. Its certificate is the key store that the build makes (target/gameserver.p12), given to the
// JVM as javax.net.ssl.keyStore and trustStore. It keeps accounts, SMS codes and orders in memory and computes each
// answer from them. Orders stay unpaid: only a test's own call to markPaid pays one. SMS codes are written to its
// log.
package com.android.yxcz.server;

import com.alipay.json.proxy.ProxyFactory;
import com.android.image.utils.MD5Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameServer implements HttpHandler {
	static final String HOST = "https://api.gameplatform.example";
	/** The salt the client adds before hashing a password. */
	static final String KEY = "YOUR_APP_KEY";
	private static GameServer running;

	static final class Account {
		String password;
		String mobile = "";
		String realName;
		String cardNo;
	}

	static final class Order {
		String channel;
		String sum;
		boolean paid;
	}

	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Map<Integer, String> sessions = new HashMap<Integer, String>();
	private final Map<String, String[]> codes = new HashMap<String, String[]>();
	private final Map<String, Order> orders = new HashMap<String, Order>();
	private final Random random = new Random();
	private int counter = 1000;
	private String lastOrderNo;

	/** Starts the server once per JVM and returns it. */
	public static synchronized GameServer start() throws IOException, GeneralSecurityException {
		if (running == null) {
			GameServer server = new GameServer();
			HttpsServer http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			http.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
			http.createContext("/", server);
			http.start();
			running = server;
		}
		return running;
	}

	/** The SMS code last sent for the account, as its log shows it. */
	public synchronized String smsCode(String account) {
		String[] sent = codes.get(account);
		return sent == null ? null : sent[0];
	}

	public synchronized String lastOrderNo() {
		return lastOrderNo;
	}

	/** Marks an order paid; only a test calls this. */
	public synchronized void markPaid(String outTradeNo) {
		orders.get(outTradeNo).paid = true;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String answer;
		try {
			byte[] body = ProxyFactory.readStreamBytes(exchange.getRequestBody());
			String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
			answer = answer(path, new JSONObject(new String(body, "utf-8"))).toString();
		} catch (JSONException e) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
			return;
		}
		byte[] out = answer.getBytes("utf-8");
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static JSONObject no(String message) throws JSONException {
		return new JSONObject().put("result", 0).put("message", message);
	}

	private static JSONObject yes(String message) throws JSONException {
		return new JSONObject().put("result", 1).put("message", message);
	}

	synchronized JSONObject answer(String path, JSONObject req) throws JSONException {
		String account = req.optString("login_account");
		Account user = accounts.get(account);
		if (path.equals("/sdk/init")) {
			return yes("ok").put("device_id", "D" + (++counter));
		} else if (path.equals("/sdk/activate")) {
			if (req.optString("device_id").isEmpty()) {
				return no("设备未初始化");
			}
			return yes("ok").put("login_url", HOST + "/sdk/user/login").put("register_url", HOST + "/sdk/user/register")
					.put("game_name", "game" + req.optInt("gameId"));
		} else if (path.equals("/sdk/user/register")) {
			if (user != null) {
				return no("账号已存在");
			}
			user = new Account();
			user.password = req.getString("password");
			accounts.put(account, user);
			return yes("注册成功");
		} else if (path.equals("/sdk/guest/register")) {
			String name = "guest" + (++counter);
			String password = Integer.toString(100000 + random.nextInt(900000));
			user = new Account();
			user.password = MD5Util.md5(password + KEY);
			accounts.put(name, user);
			return yes("注册成功").put("login_account", name).put("password", password);
		} else if (path.equals("/sdk/user/login") || path.equals("/sdk/guest/login")) {
			if (user == null || !user.password.equals(req.optString("password"))) {
				return no("账号或密码错误");
			}
			int session = ++counter;
			sessions.put(session, account);
			int named = user.realName == null ? 0 : 1;
			return yes("登录成功").put("login_account", account).put("session_id", session).put("mobile", user.mobile)
					.put("is_bind_card", named).put("auth_status", named);
		} else if (path.equals("/sms/code")) {
			if (user == null) {
				return no("账号不存在");
			}
			String mobile = req.has("mobile_number") ? req.getString("mobile_number") : user.mobile;
			if (mobile.isEmpty()) {
				return no("账号未绑定手机");
			}
			String code = Integer.toString(100000 + random.nextInt(900000));
			codes.put(account, new String[] { code, mobile });
			System.out.println("GameServer: SMS code for " + account + " to " + mobile + ": " + code);
			return yes("验证码已发送");
		}
		String[] sent = codes.get(account);
		boolean codeOk = sent != null && sent[0].equals(req.optString("captcha"));
		if (path.equals("/sdk/user/bindmobile")) {
			if (user == null || !user.password.equals(MD5Util.md5(req.optString("password") + KEY))) {
				return no("账号或密码错误");
			}
			if (!codeOk || !sent[1].equals(req.optString("mobile_number"))) {
				return no("验证码错误");
			}
			codes.remove(account);
			user.mobile = req.getInt("binding_state") == 1 ? sent[1] : "";
			return yes(req.getInt("binding_state") == 1 ? "绑定成功" : "解绑成功");
		} else if (path.equals("/sdk/user/forgotPassword")) {
			if (user == null || user.mobile.isEmpty() || !user.mobile.equals(req.optString("mobile_number")) || !codeOk) {
				return no("手机号或验证码错误");
			}
			codes.remove(account);
			user.password = req.getString("password");
			return yes("密码已重置");
		} else if (path.equals("/sdk/user/changePassword")) {
			if (user == null || !user.password.equals(req.optString("old_password"))) {
				return no("原密码错误");
			}
			user.password = req.getString("password");
			return yes("密码修改成功");
		} else if (path.equals("/sdk/user/bindcardno")) {
			user = accounts.get(sessions.get(req.optInt("sessionId")));
			if (user == null) {
				return no("请先登录");
			}
			user.realName = req.getString("realname");
			user.cardNo = req.getString("card_no");
			return yes("实名认证成功");
		} else if (path.endsWith("/gamepay")) {
			Order order = new Order();
			order.channel = path.split("/")[2];
			String product = req.optString("mcode");
			order.sum = product.matches(".*\\.\\d+") ? product.substring(product.lastIndexOf('.') + 1) : "0";
			String no = "T" + (++counter);
			orders.put(no, order);
			lastOrderNo = no;
			JSONObject reply = yes("下单成功").put("out_trade_no", no);
			if (order.channel.equals("alipay")) {
				return reply.put("request_string", "app_id=" + req.optInt("gameId") + "&biz_content={\"out_trade_no\":\"" + no
						+ "\",\"total_amount\":\"" + order.sum + "\",\"subject\":\"" + req.optString("gname")
						+ "\"}&method=alipay.trade.app.pay&sign=" + MD5Util.md5(no + order.sum));
			} else if (order.channel.equals("paynow")) {
				JSONObject sign = new JSONObject().put("appId", Integer.toString(req.optInt("gameId")))
						.put("mhtOrderNo", no).put("mhtOrderName", req.optString("gname")).put("mhtOrderAmt", order.sum)
						.put("mhtOrderDetail", product).put("mhtOrderType", "01").put("mhtCurrencyType", "156")
						.put("mhtCharset", "UTF-8").put("mhtOrderStartTime", Long.toString(System.currentTimeMillis() / 1000))
						.put("mhtOrderTimeOut", "3600").put("notifyUrl", HOST + "/payment/paynow/notify")
						.put("payChannelType", "13").put("mhtSignType", "MD5").put("mhtSignature", MD5Util.md5(no + order.sum));
				return reply.put("sign_data", sign.toString()).put("order_amount", order.sum)
						.put("sign_str", "mhtOrderNo=" + no + "&mhtOrderAmt=" + order.sum + "&mhtSignature=" + MD5Util.md5(no + order.sum));
			}
			return reply.put("partnerid", "P" + req.optInt("gameId")).put("prepay_id", "wx" + no).put("nonce_str", MD5Util.md5(no))
					.put("timestamp", Long.toString(System.currentTimeMillis() / 1000)).put("package", "Sign=WXPay")
					.put("sign", MD5Util.md5(no + order.sum));
		} else if (path.endsWith("/orderquery")) {
			String no = req.optString("out_trade_no");
			Order order = orders.get(no);
			if (order == null || !order.paid || !path.split("/")[2].equals(order.channel)) {
				return no("订单未支付");
			}
			return yes("支付成功").put("ordernumber", no).put("sum", order.sum).put("trade_status", "TRADE_SUCCESS")
					.put("timeSucc", (int) (System.currentTimeMillis() / 1000));
		}
		return no("unknown path " + path);
	}
}
