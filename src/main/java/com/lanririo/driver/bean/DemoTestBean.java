/*
 * Holds an int status and a list of nested entries, each carrying one name string, all as plain
 * mutable properties.
 */
package com.lanririo.driver.bean;

import java.util.List;

public class DemoTestBean {
    /**
     * These fields are capitalized, while getResult and getStatus expose JavaBeans properties
     * named result and status.
     */
    private List<ResultBean> Result;
    private int Status;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public static class ResultBean {
        private String Name;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
