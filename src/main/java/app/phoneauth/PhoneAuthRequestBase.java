package app.phoneauth;

import b2.h0_2;

/**
 * The message goes to the superclass; the device id is passed through h0_2.k before it is stored.
 */
public class PhoneAuthRequestBase extends i3.c_2 {
    private final String tag;

    public PhoneAuthRequestBase(String deviceId, String errorMessage) {
        super(errorMessage);
        this.tag = h0_2.k(deviceId);
    }
}
