/*
 * Holds the serial number and type for a scene request; neither value is validated or transformed
 * here.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

/**
 * Outgoing request (REQUEST_SCENE):
 * serial number and type, serialized as
 * {"sn":..., "type":...}. Both stay null until their setters run.
 */
public class RequestScene {

    String sn;
    String type;


    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Unset values show as 'null', so a fresh object prints RequestScene{sn='null',
        // type='null'}.
        return "RequestScene{" +
                "sn='" + sn + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
