/*
 * Status record adding a summary and title to the inherited label and visibility.
 */
package com.alipay.model.status;

import java.io.Serializable;

public class BaseInfo extends CommonInfo implements Serializable {

    private String summary;

    private String title;

    public BaseInfo() {

    }

}
