/*
 * Request carrying a rider remark for the record named by id; both strings are stored as given and
 * stay null until set.
 */
package com.ralnetra.request;

/**添加备注*/
public class AddRemarkReq {

    private String id;
    private String riderRemark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRiderRemark() {
        return riderRemark;
    }

    public void setRiderRemark(String riderRemark) {
        this.riderRemark = riderRemark;
    }
}
