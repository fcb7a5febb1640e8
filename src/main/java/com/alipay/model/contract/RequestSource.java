/*
 * Contract giving read access to a request's profile and base info.
 */
package com.alipay.model.contract;

import com.alipay.model.status.BaseInfo;
import com.alipay.model.status.ProfileInfo;

public interface RequestSource {

    ProfileInfo getProfile();

    BaseInfo getBase();
}
