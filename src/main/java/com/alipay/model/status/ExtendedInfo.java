/*
 * Final status record adding an enabled flag to the inherited summary fields.
 */
package com.alipay.model.status;

import java.io.Serializable;

public final class ExtendedInfo extends BaseInfo implements Serializable {

    private boolean enabled;
}
