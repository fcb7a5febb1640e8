/*
 * Singleton front end for the login flow: creating it the first time stores the game configuration
 * through LoginPrefsManager, and show forwards to launchLoginPage.
 */
package com.android.yxcz.login;

import android.content.Context;

public class CzManager {
	private static CzManager instance = null;
	private LoginPrefsManager prefsManager = null;
	
	private CzManager(Context context,int gameid,int pkgid,int channelid,String signkey,String trackingkey) {
		prefsManager = LoginPrefsManager.getInstance(context);
		prefsManager.saveConfig(gameid, pkgid, channelid, signkey, trackingkey);
	}
	
	public static CzManager getInstance(Context context, int gameid, int pkgid, int channelid, 
    		String signkey,String trackingkey) {
	   // Only the first call's arguments are saved; later calls return the existing instance and
	   // ignore their arguments.
	   if (instance == null) {
		   instance = new CzManager(context, gameid, pkgid, channelid, signkey,trackingkey);
	   }
	   return instance;
   }

	public void show(int mode,LoginListener listener) {
		prefsManager.launchLoginPage(mode, listener);
	}
	
	
}
