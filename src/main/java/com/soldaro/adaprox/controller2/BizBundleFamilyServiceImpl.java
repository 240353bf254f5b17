/*
 * Keeps the current home id for the family business bundle in a single field, which is both read
 * and written through the service API.
 */
package com.soldaro.adaprox.controller2;

import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

public class BizBundleFamilyServiceImpl extends AbsBizBundleFamilyService {

    private long mHomeId;

    @Override
    public long getCurrentHomeId() {
        return mHomeId;
    }

    @Override
    public void setCurrentHomeId(long l) {
        mHomeId = l;
    }

    @Override
    public void shiftCurrentFamily(long l, String s) {
        mHomeId = l;
    }

}
