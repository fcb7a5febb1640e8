/*
 * A payload with no path, no body and nothing to read: getPath and toJson return null, and
 * parseJson ignores its input.
 */
package com.android.yxcz.data;

import org.json.JSONObject;

public final class EmptyPayload
  implements JsonPayload
{
  @Override
  public final String getPath()
  {
    return null;
  }
  
  @Override
  public final void parseJson(JSONObject jsonObject) {}
  
  @Override
  public final Object toJson()
  {
    return null;
  }
}
