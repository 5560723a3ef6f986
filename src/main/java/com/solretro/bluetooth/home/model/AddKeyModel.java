/*
 * Response model holding a pwdList of ExpandItem1 entries and an errorList typed as List<?>.
 * Elements read from errorList come back as Object and must be cast by the reader.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class AddKeyModel extends BaseModel {



    private List<?> errorList;
    private List<ExpandItem1> pwdList;

    public List<?> getErrorList() {
        return errorList;
    }

    public List<ExpandItem1> getPwdList() {
        return pwdList;
    }

    public void setErrorList(List<?> errorList) {
        this.errorList = errorList;
    }

    public void setPwdList(List<ExpandItem1> pwdList) {
        this.pwdList = pwdList;
    }



}
