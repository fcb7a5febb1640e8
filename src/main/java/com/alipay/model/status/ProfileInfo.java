/*
 * Serializable with no state of its own, so every instance carries no data.
 */
package com.alipay.model.status;

import java.io.Serializable;

/**
 * The profile part of a request source; keeps a public no-argument constructor.
 */
public class ProfileInfo implements Serializable {
    public ProfileInfo() {
    }
}
