/*
 * Models the app-update check reply: Response wraps the "data" object, whose Data fields describe
 * the offered release, such as the newest and highest updatable versions, a link, a digest, info
 * text and an upgrade type. The outer class also carries the constant Fforce.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateBeans {

    /**
     * Response is a non-static inner class while Data is static, so only Response needs an
     * enclosing UpdateBeans instance when built in code.
     */
    public class Response extends ResponseBeans.BaseResponse {
        @Expose
        @SerializedName("data")
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * The constant is 1 and shares its name with the Data field; inside Data the bare name Fforce
     * means the instance field, so code there must write UpdateBeans.Fforce to reach the constant.
     */
    public static final int Fforce = 1;

    public static class Data {
        /**
         * Every int field here is primitive, so an absent key reads as 0 rather than null; a Data
         * with Fforce 0 or Fisdelete 0 looks the same whether the server sent 0 or nothing.
         */
        @Expose
        @SerializedName("Fforce")
        private int Fforce; //升级类型
        @Expose
        @SerializedName("Fmd5")
        private String Fmd5;
        /**
         * Ftime is an int, so the timestamp must fit in 32 bits; a larger number makes Gson's int
         * parsing fail rather than truncate.
         */
        @Expose
        @SerializedName("Ftime")
        private int Ftime; //上传时间的时间戳
        @Expose
        @SerializedName("Fcid")
        private int Fcid; // 更新内容的客户端标识
        @Expose
        @SerializedName("Fisdelete")
        private int Fisdelete; //1是已删除
        @Expose
        @SerializedName("Fuser")
        private String Fuser;
        @Expose
        @SerializedName("Fmaxver")
        private int Fmaxver; //可更新的最高版本
        @Expose
        @SerializedName("Fid")
        private int Fid;
        @Expose
        @SerializedName("Fostype")
        private int Fostype; //操作系统
        @Expose
        @SerializedName("Flink")
        private String Flink;
        @Expose
        @SerializedName("Finfo")
        private String Finfo;
        @Expose
        @SerializedName("Fnewver")
        private int Fnewver; //最新版本


        public int getFforce() {
            return Fforce;
        }

        public void setFforce(int fforce) {
            Fforce = fforce;
        }

        public String getFmd5() {
            return Fmd5;
        }

        public void setFmd5(String fmd5) {
            Fmd5 = fmd5;
        }

        public int getFtime() {
            return Ftime;
        }

        public void setFtime(int ftime) {
            Ftime = ftime;
        }

        public int getFcid() {
            return Fcid;
        }

        public void setFcid(int fcid) {
            Fcid = fcid;
        }

        public int getFisdelete() {
            return Fisdelete;
        }

        public void setFisdelete(int fisdelete) {
            Fisdelete = fisdelete;
        }

        public String getFuser() {
            return Fuser;
        }

        public void setFuser(String fuser) {
            Fuser = fuser;
        }

        public int getFmaxver() {
            return Fmaxver;
        }

        public void setFmaxver(int fmaxver) {
            Fmaxver = fmaxver;
        }

        public int getFid() {
            return Fid;
        }

        public void setFid(int fid) {
            Fid = fid;
        }

        public int getFostype() {
            return Fostype;
        }

        public void setFostype(int fostype) {
            Fostype = fostype;
        }

        public String getFlink() {
            return Flink;
        }

        public void setFlink(String flink) {
            Flink = flink;
        }

        public String getFinfo() {
            return Finfo;
        }

        public void setFinfo(String finfo) {
            Finfo = finfo;
        }

        public int getFnewver() {
            return Fnewver;
        }

        public void setFnewver(int fnewver) {
            Fnewver = fnewver;
        }


    }
}
