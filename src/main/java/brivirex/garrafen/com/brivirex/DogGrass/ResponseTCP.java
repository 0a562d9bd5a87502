/*
 * Maps the reply that reports the gateway's address onto one nested object holding ip, port and
 * protocol version, all as text. Callers go through getData() and then the nested getters.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

/**
 * Reply to REQUEST_TCP, received over UDP on port 7777:
 * {"data":{"ip":..., "port":..., "protocolVersion":...}}. data is a single object.
 */
public class ResponseTCP {

    /**
     * A single object, not a list; it stays null until setData runs, so getData().getIp() throws
     * NullPointerException on an unset reply.
     */
    ResponseData data;


    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseTCP{" +
                "data=" + data +
                '}';
    }

    /**
     * Address of the gateway and its protocol version ("v2" or anything else).
     */
    public static class ResponseData {

        String ip;
        /**
         * The port is text, so a caller that needs a number must parse it:
         * Integer.parseInt("6000") gives 6000, and a non-numeric value throws
         * NumberFormatException.
         */
        String port;
        String protocolVersion;


        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getProtocolVersion() {
            return protocolVersion;
        }

        public void setProtocolVersion(String protocolVersion) {
            this.protocolVersion = protocolVersion;
        }

        @Override
        public String toString() {
            return "ResponseData{" +
                    "ip='" + ip + '\'' +
                    ", port='" + port + '\'' +
                    ", protocolVersion='" + protocolVersion + '\'' +
                    '}';
        }
    }
}
