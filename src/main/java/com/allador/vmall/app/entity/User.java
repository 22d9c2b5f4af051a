package com.allador.vmall.app.entity;

import com.orm.SugarRecord;

/**
 * 账号
 */
public class User extends SugarRecord {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
