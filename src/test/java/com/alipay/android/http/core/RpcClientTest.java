package com.alipay.android.http.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.json.proxy.ProxyFactory;
import com.alipay.meta.annotation.Label;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RpcClientTest {
	public static class Greeting {
		public String text;
		public int count;
		public List<String> names;
	}

	public interface GreetService {
		@Label("demo.greet")
		Greeting greet(String name, int times);

		@Label("demo.broken")
		Greeting broken();
	}

	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only operationType demo.greet gets a 200 reply. Any other operation gets 500 with no
		// body, and a body that fails to parse gets 400.
		server.createContext("/gateway", exchange -> {
			byte[] body = ProxyFactory.readStreamBytes(exchange.getRequestBody());
			try {
				JSONObject call = new JSONObject(new String(body, "utf-8"));
				JSONArray args = call.getJSONArray("requestData");
				if (!"demo.greet".equals(call.getString("operationType"))) {
					exchange.sendResponseHeaders(500, -1);
					exchange.close();
					return;
				}
				JSONArray names = new JSONArray();
				// For greet("ann", 2) the requestData array is ["ann", 2], so names becomes
				// ["ann0", "ann1"], count is 2 and text is "hello ann".
				for (int i = 0; i < args.getInt(1); i++) {
					names.put(args.getString(0) + i);
				}
				byte[] reply = new JSONObject().put("text", "hello " + args.getString(0)).put("count", args.getInt(1))
						.put("names", names).toString().getBytes("utf-8");
				exchange.sendResponseHeaders(200, reply.length);
				exchange.getResponseBody().write(reply);
			} catch (Exception e) {
				exchange.sendResponseHeaders(400, -1);
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private GreetService service() {
		RpcParams params = new RpcParams();
		// The full gateway URL, port included, goes into setMethodName.
		params.setMethodName("http://127.0.0.1:" + server.getAddress().getPort() + "/gateway");
		return (GreetService) new ServiceFactory(RuntimeEnvironment.getApplication()).create(GreetService.class, params);
	}

	/**
	 * FutureTask.get waits without a time limit and wraps any exception thrown by the call in
	 * ExecutionException.
	 */
	private static <T> T offMainThread(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		new Thread(task).start();
		return task.get();
	}

	@Test
	public void callThroughTheProxyReturnsTheMappedBean() throws Exception {
		final GreetService service = service();
		Greeting greeting = offMainThread(() -> service.greet("ann", 2));
		assertEquals("hello ann", greeting.text);
		assertEquals(2, greeting.count);
		assertEquals("ann1", greeting.names.get(1));
	}

	@Test
	public void failingEndpointGivesAnRpcExceptionNamingTheOperation() throws Exception {
		final GreetService service = service();
		Exception failure = offMainThread(() -> {
			try {
				service.broken();
				return null;
			} catch (RpcException e) {
				// The exception is returned rather than thrown so that its message can be checked
				// after the 500 reply; that message must name demo.broken.
				return e;
			}
		});
		assertTrue(failure.getMessage(), failure.getMessage().contains("demo.broken"));
	}

	@Test(expected = IllegalThreadStateException.class)
	public void callOnTheMainThreadIsRefused() {
		service().greet("ann", 1);
	}
}
