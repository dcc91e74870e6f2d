/*
 * Plain holder of four string fields and two int fields, each with one setter and one getter and
 * no other logic.
 */
package com.ixreria.bean;

public class PostMixedImageAndTextContent {

    private String u_j;
    private String ident;
    private String t;
    private String u;
    /**
     * The two int fields start at 0 and the strings at null when a value is never set.
     */
    private int h;
    private int w;

    public void setU_j(String u_j) {
        this.u_j = u_j;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setU(String u) {
        this.u = u;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setW(int w) {
        this.w = w;
    }

    public String getU_j() {
        return u_j;
    }

    public String getIdent() {
        return ident;
    }

    public String getT() {
        return t;
    }

    public String getU() {
        return u;
    }

    public int getH() {
        return h;
    }

    public int getW() {
        return w;
    }
}
