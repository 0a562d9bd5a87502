/*
 * Stores the serial number and type for this request as two text fields, read and written through
 * plain accessors with no checks.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

/**
 * Outgoing request (REQUEST_TCP, sent as a UDP broadcast to port 6666):
 * serial number and type, serialized as
 * {"sn":..., "type":...}. Both stay null until their setters run.
 */
public class RequestTCP {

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
        // A fresh object prints RequestTCP{sn='null', type='null'}, since both fields start as
        // null and are always quoted.
        return "RequestTCP{" +
                "sn='" + sn + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
