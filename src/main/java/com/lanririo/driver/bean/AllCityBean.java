package com.lanririo.driver.bean;

/**
 * One city of the bundled city list (a JSON array of these objects): its name and its code.
 */
public class AllCityBean {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
