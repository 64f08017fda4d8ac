/*
 * Login response shape that Gson fills from the server JSON: info holds uid, uname and a nested Ys
 * with an int login field. The fields have getters only and are set by reflection.
 */
package com.obmenia.sdk.model;

public class LoginReturn {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String uid;
        private String uname;
        private Ys ys_wz_0001;

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public Ys getYs_wz_0001() {
            return ys_wz_0001;
        }
    }

    public static class Ys {
        private int login;

        public int getLogin() {
            return login;
        }
    }
}
