/*
 * Plain mutable holder for a voice message and its type string, set and read through getters and
 * setters; toString prints both values for logging.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

public class RequestPlayTTS {

    String msgVoice;
    String type;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsgVoice() {
        return msgVoice;
    }

    public void setMsgVoice(String msgVoice) {
        this.msgVoice = msgVoice;
    }

    @Override
    public String toString() {
        return "ResponseFloor{" +
                "type='" + type + '\''+
                "msgVoice='" + msgVoice + '\'' +
                '}';
    }
}
