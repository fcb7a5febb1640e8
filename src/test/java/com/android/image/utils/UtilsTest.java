/*
 * Checks the helpers in image.utils: the MD5 hex digest, the phone-number and Chinese-name tests,
 * bitmaps loaded by key, the SMS countdown on a button, and UserMsgStore's copy of its values in a
 * folder on external storage.
 */
package com.android.image.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	@Test
	public void md5IsTheHexDigest() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5("abc"));
	}

	@Test
	public void phoneAndNameChecks() {
		// An 11-digit number beginning with 1 passes, while five digits or 11 digits beginning
		// with 2 fail. Two Chinese characters pass, while one character or Latin letters fail.
		assertTrue(UiUtils.isPhoneNumber("13812345678"));
		assertFalse(UiUtils.isPhoneNumber("12345"));
		assertFalse(UiUtils.isPhoneNumber("23812345678"));
		assertTrue(UiUtils.isChineseName("张三"));
		assertFalse(UiUtils.isChineseName("张"));
		assertFalse(UiUtils.isChineseName("Tom"));
	}

	@Test
	public void usedKeyLoadsItsPlaceholderAndAnUnusedOneNothing() {
		Bitmap button = ResourceCache.loadBitmap(14);
		assertNotNull(button);
		assertEquals(240, button.getWidth());
		// A key with no image gives null rather than an exception.
		assertNull(ResourceCache.loadBitmap(1));
	}

	@Test
	public void countdownDisablesItsButtonAndRestoresIt() {
		Button button = new Button(RuntimeEnvironment.getApplication());
		button.setText("获取验证码");
		// The countdown runs 90 s and ticks every second. After 10 s of looper time the button is
		// disabled and its text ends in 秒. After 100 s in all, past the end, it is enabled again
		// with its earlier text back.
		new SmsCountDownTimer(90000, 1000, RuntimeEnvironment.getApplication(), button).start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(button.isEnabled());
		assertTrue(button.getText().toString().endsWith("秒"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
		assertTrue(button.isEnabled());
		assertEquals("获取验证码", button.getText().toString());
	}

	@Test
	public void userMsgStoreKeepsAValueInItsExternalFolder() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With storage mounted, commit writes gamesdk/profile.prefs. The app's own "profile"
		// preferences are cleared before a second store is opened, which shows the value comes
		// back from that file.
		UserMsgStore store = new UserMsgStore(RuntimeEnvironment.getApplication(), "gamesdk", "profile", false, true);
		store.putString("nick", "ann");
		store.commit();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "gamesdk/profile.prefs").isFile());
		RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0).edit().clear().commit();
		UserMsgStore again = new UserMsgStore(RuntimeEnvironment.getApplication(), "gamesdk", "profile", false, true);
		assertEquals("ann", again.getString("nick"));
	}

	@Test
	public void userMsgStoreKeepsItsValuesWhenTheStorageIsMountedLater() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		UserMsgStore store = new UserMsgStore(RuntimeEnvironment.getApplication(), "gamesdk", "later", false, true);
		store.putString("nick", "bob");
		store.commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Values committed while storage was unmounted must still read back after a commit made
		// once it is mounted.
		store.commit();
		assertEquals("bob", store.getString("nick"));
	}
}
