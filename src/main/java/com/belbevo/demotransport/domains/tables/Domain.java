/*
 * A Room row for a domain, keyed on its server id, with the nested school_detail JSON object
 * embedded so its fields become columns of the same table. The three extra strings have no JSON
 * names of their own, so Gson fills them only from keys spelled extraOne, extraTwo and extraThree.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.belbevo.demotransport.domains.SchoolDetail;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of a Domain needs the SchoolDetail it holds to be Serializable as well, or to
 * be null.
 */
@Entity
public class Domain implements Serializable {
    @SerializedName("id")
    @PrimaryKey
    private int id;
    @SerializedName("domain")
    private String domain;
    @SerializedName("school_detail")
    @Embedded
    private SchoolDetail schoolDetail;
    @SerializedName("projectid")
    private String projectId;
    /**
     * Stays false when forget_pwd_hide is absent.
     */
    @SerializedName("forget_pwd_hide")
    private boolean forgetPwdHide;
    private String extraOne;
    private String extraTwo;
    private String extraThree;

    public String getExtraThree() {
        return extraThree;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSchoolDetail(SchoolDetail schoolDetail) {
        this.schoolDetail = schoolDetail;
    }

    public void setExtraThree(String extraThree) {
        this.extraThree = extraThree;
    }

    public void setForgetPwdHide(boolean forgetPwdHide) {
        this.forgetPwdHide = forgetPwdHide;
    }

    public String getExtraOne() {
        return extraOne;
    }

    public void setExtraOne(String extraOne) {
        this.extraOne = extraOne;
    }

    public String getExtraTwo() {
        return extraTwo;
    }

    public void setExtraTwo(String extraTwo) {
        this.extraTwo = extraTwo;
    }

    public int getId() {
        return id;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public SchoolDetail getSchoolDetail() {
        return schoolDetail;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getDomain() {
        return domain;
    }

    public String getProjectId() {
        return projectId;
    }

    public boolean isForgetPwdHide() {
        return forgetPwdHide;
    }
}
