/*
 * The shared contract for request and response bodies: a path, a reader that fills fields from
 * JSON, and a writer that produces the body.
 */
package com.android.yxcz.data;

import org.json.JSONObject;

public abstract interface JsonPayload
{
  public abstract String getPath();
  
  public abstract void parseJson(JSONObject jsonObject);
  
  public abstract Object toJson();
}
