/*
 * Final serializable holder of private string fields describing one product and its image.
 */
package com.alipay.model.device;

import java.io.Serializable;

public final class DeviceInfo implements Serializable {

    private String category;

    private String productId;

    private String productName;

    private String imageUrl;

    private String description;
}
