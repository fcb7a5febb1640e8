/*
 * Root serializable status record holding a label and a visibility flag.
 */
package com.alipay.model.status;

import java.io.Serializable;

public class CommonInfo implements Serializable {

    private String label;

    private boolean visible;

    public CommonInfo() {

    }

}
