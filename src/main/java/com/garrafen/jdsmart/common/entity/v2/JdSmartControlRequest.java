/*
 * Builds one device control request from a header, which names the action, and a payload, which
 * names the device, attribute and value. Both parts start null and are set separately. Payload is
 * an inner class, so a request must exist before a payload can be made for it.
 */
package com.garrafen.jdsmart.common.entity.v2;

/**
 * New-format control request; serialized as a whole with fastjson to form the wire payload.
 */
public class JdSmartControlRequest {
    private JdSmartHeader header;
    private Payload payload;

    public JdSmartControlRequest() {

    }

    public JdSmartHeader getHeader() {
        return header;
    }

    public void setHeader(JdSmartHeader header) {
        this.header = header;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * Non-static inner class, created as request.new Payload(...).
     */
    public class Payload {
        private String deviceId;
        private String deviceType;
        private String attribute;
        private String value;
        /**
         * Marks deviceId as naming a group rather than one device; it can be set only through the
         * constructor.
         */
        private boolean group;
        /**
         * The only payload field the constructor leaves out; it stays null until setExtensions is
         * called.
         */
        private JdSmartExtension extensions;

        /**
         * Every text field is stored as given, null included, and value is text even when it holds
         * a number.
         */
        public Payload(String deviceId, String deviceType, String attribute, String value, boolean group) {
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.attribute = attribute;
            this.value = value;
            this.group = group;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getAttribute() {
            return attribute;
        }

        public String getValue() {
            return value;
        }

        public boolean isGroup() {
            return group;
        }

        public JdSmartExtension getExtensions() {
            return extensions;
        }

        public void setExtensions(JdSmartExtension extensions) {
            this.extensions = extensions;
        }

        @Override
        public String toString() {
            return "Payload{" +
                    "deviceId='" + deviceId + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", attribute='" + attribute + '\'' +
                    ", value='" + value + '\'' +
                    ", group=" + group +
                    ", extensions=" + extensions +
                    '}';
        }
    }
}
