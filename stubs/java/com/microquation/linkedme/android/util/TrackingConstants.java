// Stand-in for the LinkedME deep-link SDK tracking keys (not served by any registry): the event
// types and body keys TrackingHelper in the tree sends to SdkCore.track.
package com.microquation.linkedme.android.util;

public class TrackingConstants {

    private TrackingConstants() {
    }

    public enum CommonKey {
        ACCOUNT("account");

        private final String value;

        CommonKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum PayKey {
        PAY_ACCOUNT("pay_account"),
        ORDER_ID("order_id"),
        ORDER_DETAIL("order_detail"),
        ORDER_AMOUNT("order_amount");

        private final String value;

        PayKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum CustomPointKey {
        POINT_NAME("point_name"),
        POINT_PROPERTIES("point_properties");

        private final String value;

        CustomPointKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum EventType {
        TrackingRegister("register"),
        TrackingPay("pay"),
        TrackingCustomPoint("custom_point"),
        TrackingLogin("login");

        private final String value;

        EventType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
