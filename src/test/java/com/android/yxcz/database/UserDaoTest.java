/*
 * Round trip through UserDao on a fresh database. One account is saved from a ResponseInfo and one
 * is inserted from plain values; both are then found by name and mobile, counted, and deleted.
 */
package com.android.yxcz.database;

import static org.junit.Assert.assertEquals;

import com.android.yxcz.data.ResponseInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

	@Test
	public void savesFindsAndRemovesAnAccount() {
		UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
		ResponseInfo user = new ResponseInfo();
		user.setUsername("player01");
		user.setPassword("secret1");
		user.setMobile("13812345678");
		user.setSessionId(42);
		user.setLoginFlag(1);
		dao.saveUser(user);
		// The guest row is given an empty mobile, which is why deleteUserByMobile("") below
		// removes it and leaves no rows.
		dao.insertUser("guest7", "gpass", "", 7, 1);

		List<ResponseInfo> byName = dao.findUsersByUsername("player01");
		assertEquals(1, byName.size());
		assertEquals("secret1", byName.get(0).getPassword());
		assertEquals(42, byName.get(0).getSessionId());
		assertEquals("player01", ((ResponseInfo) dao.findUsersByMobile("13812345678").get(0)).getUsername());
		assertEquals(2, dao.getAllUsers().size());

		// removeUser takes the same ResponseInfo that was saved; afterwards only the guest row is
		// left.
		dao.removeUser(user);
		assertEquals(0, dao.findUsersByUsername("player01").size());
		dao.deleteUserByMobile("");
		assertEquals(0, dao.getAllUsers().size());
	}
}
