/*
 * Request pairing one contract shop id with a list of rider ids; the list is kept by reference, so
 * caller edits to it show here.
 */
package com.ralnetra.request;

import java.util.List;

public class AssignRiderBeanReq {

    private String contractShopId;
    private List<String> riderIdList;

    public String getContractShopId() {
        return contractShopId;
    }

    public void setContractShopId(String contractShopId) {
        this.contractShopId = contractShopId;
    }

    public List<String> getRiderIdList() {
        return riderIdList;
    }

    public void setRiderIdList(List<String> riderIdList) {
        this.riderIdList = riderIdList;
    }
}
