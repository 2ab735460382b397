// Stands in for: the app's REST backend (outside server). One endpoint's handler.
package apistub;

import com.google.gson.JsonObject;

/** Computes one answer from the posted request and the stored data. */
public interface Endpoint {
    JsonObject handle(Req req) throws Exception;
}
