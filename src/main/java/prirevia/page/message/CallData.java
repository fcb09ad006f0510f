/*
 * Holds a call type and a room id and turns them into JSON with Gson, with the field names as
 * keys. For callType "a" and roomId "b", toJson gives {"callType":"a","roomId":"b"}.
 */
package prirevia.page.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class CallData {
    private String callType;
    private String roomId;

    public CallData(String callType, String roomId) {
        this.callType = callType;
        this.roomId = roomId;
    }

    public String getCallType() {
        return callType;
    }


    public String getRoomId() {
        return roomId;
    }

    public String toJson() {
        // A new Gson per call; default Gson leaves out fields whose value is null.
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }


}
