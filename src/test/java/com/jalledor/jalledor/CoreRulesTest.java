package com.jalledor.jalledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.utils.HttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void postJsonGivesRequestErrorWhenTheServerFails() {
		// An empty body still gets a server reply, one that carries clientMessage, not
		// REQUEST_ERROR.
		assertTrue(HttpUtils.postJson("/user/current", "", "").contains("clientMessage"));
		// An unknown path gives the REQUEST_ERROR constant.
		assertEquals(HttpUtils.REQUEST_ERROR, HttpUtils.postJson("/no/such/path", "{}", ""));
	}

	@Test
	public void emotionStateNames() {
		assertEquals("单身", User.getEmotionState(0));
		assertEquals("已婚", User.getEmotionState(2));
		// A code with no name gives an empty string.
		assertEquals("", User.getEmotionState(9));
	}
}
