// Stand-in for the external-storage preferences library (com.sdk.core.storage.file): collects changes and writes
// them to the preference file on commit. Only what UserMsgStore calls.
package com.sdk.core.storage.file;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ExternalEditor {
	private final ExternalPrefs prefs;
	private final Map<String, Object> changes = new HashMap<String, Object>();
	private boolean cleared;

	ExternalEditor(ExternalPrefs prefs) {
		this.prefs = prefs;
	}

	public ExternalEditor putString(String key, String value) { changes.put(key, value); return this; }
	public ExternalEditor putInt(String key, int value) { changes.put(key, value); return this; }
	public ExternalEditor putLong(String key, long value) { changes.put(key, value); return this; }
	public ExternalEditor putFloat(String key, float value) { changes.put(key, value); return this; }
	public ExternalEditor putBoolean(String key, boolean value) { changes.put(key, value); return this; }
	public ExternalEditor remove(String key) { changes.put(key, this); return this; }
	public ExternalEditor clear() { cleared = true; changes.clear(); return this; }

	public boolean commit() {
		if (cleared) {
			prefs.values.clear();
		}
		for (Map.Entry<String, Object> e : changes.entrySet()) {
			if (e.getValue() == this || e.getValue() == null) {
				prefs.values.remove(e.getKey());
			} else {
				prefs.values.put(e.getKey(), e.getValue());
			}
		}
		cleared = false;
		changes.clear();
		Properties props = new Properties();
		for (Map.Entry<String, Object> e : prefs.values.entrySet()) {
			Object v = e.getValue();
			char type = v instanceof Integer ? 'i' : v instanceof Long ? 'l' : v instanceof Float ? 'f' : v instanceof Boolean ? 'b' : 's';
			props.setProperty(e.getKey(), type + ":" + v);
		}
		try (OutputStream out = new FileOutputStream(prefs.file)) {
			props.store(out, null);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
