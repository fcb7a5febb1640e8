/*
 * Dispatches "call" messages to JsBridge and reads its answers from a queue that the
 * BridgeCallback fills. Each message built by call has client id c1, the given function name, and
 * params holding a content text and a duration of 3000.
 */
package com.alipay.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
	/**
	 * ArrayBlockingQueue.add throws once four answers are waiting unread; each test takes at most
	 * one.
	 */
	private final BlockingQueue<BridgeMessage> answers = new ArrayBlockingQueue<BridgeMessage>(4);
	private final JsBridge bridge = new JsBridge(RuntimeEnvironment.getApplication(), new BridgeCallback() {
		public void onCallback(BridgeMessage message) {
			answers.add(message);
		}
	});

	private BridgeMessage call(String function) throws Exception {
		BridgeMessage message = new BridgeMessage("call");
		message.clientId = "c1";
		message.function = function;
		message.params = new JSONObject().put("content", "你好").put("duration", 3000);
		return message;
	}

	@Test
	public void toastIsShownAndAnsweredThroughTheCallback() throws Exception {
		bridge.dispatch(call("toast"));
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		// a long toast shows 3.5 s, and the answer comes once it has gone
		assertNull(answers.poll(3, TimeUnit.SECONDS));
		// Together the two polls accept an answer that arrives between 3 s and 8 s after dispatch.
		BridgeMessage answer = answers.poll(5, TimeUnit.SECONDS);
		assertEquals("c1", answer.clientId);
		assertEquals("true", answer.params.getString("toastCallBack"));
	}

	@Test
	public void emptyFunctionIsAnsweredFailed() throws Exception {
		bridge.dispatch(call(""));
		BridgeMessage answer = answers.poll(5, TimeUnit.SECONDS);
		assertEquals("callback", answer.type);
		// The expected error is derived from ResultCode.FAILED, so the test follows whatever value
		// that constant has.
		assertEquals(ResultCode.FAILED - 1, answer.params.getInt("error"));
	}
}
