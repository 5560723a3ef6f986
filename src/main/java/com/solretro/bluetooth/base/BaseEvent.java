/*
 * Base request event carrying the common fields: os fixed to "0", the user's mobile number, a
 * timestamp in seconds, and the salt and secret read from LoginContext and SharedPref.
 * Construction reads the logged-in user's mobile number, so user info has to be present when an
 * event is created.
 */
package com.solretro.bluetooth.base;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.solretro.bluetooth.login.LoginContext;

public class BaseEvent {

    String os="0";
    String u=LoginContext.getInstance().getUserInfo().getMobile();
    String t="" + System.currentTimeMillis()/1000;
    String salt;
    String secret;

    public  BaseEvent(){
        this.os="0";
        salt=LoginContext.getInstance().getSalt();
        secret=""+ SharedPref.getInstance(MiniApplication.getContext())
                .b("firstLogin_secret","");
    }



    public String getOs() {
        return os;
    }

    public String getSalt() {
        // The getters for salt, secret and u reload from their source only when the field is null,
        // e.g. after a setter was given null.
        if(salt==null){
            salt=LoginContext.getInstance().getSalt();
        }
        return salt;
    }

    public String getSecret() {
        if(secret==null){
            secret=""+ SharedPref.getInstance(MiniApplication.getContext())
                    .b("firstLogin_secret","");
        }
        return secret;
    }

    /**
     * Recomputed on every call, so the value is the time of reading (12345678 ms gives "12345"),
     * and any value set through setT is replaced.
     */
    public String getT() {
        t = "" + System.currentTimeMillis()/1000 ;
        return t;
    }

    public String getU() {
        if(u==null){
            u=LoginContext.getInstance().getUserInfo().getMobile();
        }
        return u;
    }



    public void setOs(String os) {
        this.os = os;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setU(String u) {
        this.u = u;
    }
}
