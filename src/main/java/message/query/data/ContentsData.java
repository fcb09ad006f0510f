package message.query.data;

/** The JSON of a message's contentsData: type IMAGE with the image URL in data, or CALL with the call's JSON. */
public class ContentsData {
    private String type;
    private String data;

    public ContentsData(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
