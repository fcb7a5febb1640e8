// Stand-in for the external-storage preferences library (com.sdk.core.storage.file): a folder that holds named
// preference files. Only what UserMsgStore calls.
package com.sdk.core.storage.file;

import java.io.File;

public class ExternalStore {
	private final File dir;

	public ExternalStore(String dir) {
		this.dir = new File(dir);
	}

	public ExternalPrefs openPrefs(String name, int mode) {
		return new ExternalPrefs(new File(dir, name + ".prefs"));
	}
}
