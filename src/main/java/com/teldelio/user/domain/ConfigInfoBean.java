/*
 * Carries one configuration entry tied to an eggid, together with the phone, nicename and type of
 * its creator, as Java-serializable mutable fields on top of BaseBean. Its setters only assign,
 * and its toString renders most of the values as one line of text.
 */
package com.teldelio.user.domain;

import com.teldelio.user.bean.BaseBean;

import java.io.Serializable;

public class ConfigInfoBean extends BaseBean implements Serializable {
    /**
     * This is a fixed stream version, so Java serialization does not derive one from the class
     * shape. Keep it at 1L as long as old serialized copies should still be read after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;
    private String configid;
    private String configtype;
    private String eggid;
    private String configcontent;
    private String create_phone;
    private String create_nicename;
    private String create_type;

    public String getConfigcontent() {
        return configcontent;
    }

    public String getConfigid() {
        return configid;
    }

    public String getConfigtype() {
        return configtype;
    }

    public String getCreate_nicename() {
        return create_nicename;
    }

    public String getCreate_phone() {
        return create_phone;
    }

    public String getCreate_type() {
        return create_type;
    }

    public String getEggid() {
        return eggid;
    }

    public void setConfigcontent(String configcontent) {
        this.configcontent = configcontent;
    }

    public void setConfigid(String configid) {
        this.configid = configid;
    }

    public void setConfigtype(String configtype) {
        this.configtype = configtype;
    }

    public void setCreate_nicename(String create_nicename) {
        this.create_nicename = create_nicename;
    }

    public void setCreate_phone(String create_phone) {
        this.create_phone = create_phone;
    }

    public void setCreate_type(String create_type) {
        this.create_type = create_type;
    }

    public void setEggid(String eggid) {
        this.eggid = eggid;
    }

    @Override
    public String toString() {
        // Builds the text by plain string concatenation, so a null field appears as "null".
        // configcontent is included in full, so long content makes the whole string long.
        return "ConfigInfoBean [configid=" + configid + ", configtype=" + configtype + ", eggid=" + eggid + ", configcontent=" + configcontent + ", create_phone=" + create_phone + ", create_nicename=" + create_nicename + "]";
    }
}
