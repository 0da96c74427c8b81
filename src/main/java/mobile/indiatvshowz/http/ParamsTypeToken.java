/*
 * Captures the type HashMap<String, Object> so Gson can read JSON objects into that map despite
 * type erasure.
 */
package mobile.indiatvshowz.http;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ParamsTypeToken extends TypeToken<HashMap<String, Object>> {
  public ParamsTypeToken() {
  }
}
