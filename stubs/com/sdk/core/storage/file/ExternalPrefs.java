// Stand-in for the external-storage preferences library (com.sdk.core.storage.file): preferences kept in one file,
// each value stored with a letter for its type. Only what UserMsgStore calls.
package com.sdk.core.storage.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ExternalPrefs {
	final File file;
	final Map<String, Object> values = new HashMap<String, Object>();

	ExternalPrefs(File file) {
		this.file = file;
		Properties props = new Properties();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (IOException e) {
				return;
			}
		}
		for (String key : props.stringPropertyNames()) {
			String v = props.getProperty(key);
			String s = v.substring(2);
			switch (v.charAt(0)) {
			case 'i': values.put(key, Integer.valueOf(s)); break;
			case 'l': values.put(key, Long.valueOf(s)); break;
			case 'f': values.put(key, Float.valueOf(s)); break;
			case 'b': values.put(key, Boolean.valueOf(s)); break;
			default: values.put(key, s);
			}
		}
	}

	public boolean isReady() {
		return file.getParentFile() != null && file.getParentFile().isDirectory();
	}

	public Map getAll() {
		return new HashMap<String, Object>(values);
	}

	public ExternalEditor edit() {
		return new ExternalEditor(this);
	}

	private Object get(String key, Object defValue) {
		Object v = values.get(key);
		return v == null ? defValue : v;
	}

	public String getString(String key, String defValue) {
		return (String) get(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return (Integer) get(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return (Long) get(key, defValue);
	}

	public float getFloat(String key, float defValue) {
		return (Float) get(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return (Boolean) get(key, defValue);
	}
}
