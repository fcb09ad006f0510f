/*
 * Holds parsed alarm settings: Gson fills the three fields by name from the JSON kept in
 * Preferences, and toJson writes them back in that shape.
 */
package prirevia.page.setting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AlarmVo {

    private boolean onOff;
    private String alram;
    private String message;

    public boolean isOnOff() {
        return onOff;
    }

    public String getAlram() {
        return alram;
    }

    public String getMessage() {
        return message;
    }

    public String toJson(){
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }
}
