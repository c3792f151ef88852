/*
 * Holds one set of team statistics as plain mutable state: a list of Hot entries plus many text
 * values, each read and written only through its own getter and setter. No method computes,
 * converts or checks anything, so every value comes back exactly as it was stored, and any field
 * never set reads as null. The nested Hot class carries one position string and one value string
 * per entry.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

public class TeamStatisticData {

    /**
     * Entries of the nested Hot type; null until setHot is called, and an empty list stays empty
     * rather than being turned into null.
     */
    private List<Hot> hot;
    /**
     * The total_ fields are strings, not numbers, so any sum or comparison needs parsing by the
     * caller, and a null or non-numeric value must be handled there.
     */
    private String total_score;
    private String total_touts;
    private String total_score2;
    private String total_touts2;
    private String total_touts3;
    /**
     * From here on, fields come in pl_ and pn_ pairs that share one suffix; each half is set on
     * its own, so one can be filled while its partner stays null.
     */
    private String pl_lanqiu;
    private String pn_lanqiu;
    private String pl_zhugong;
    private String pn_zhugong;
    /**
     * Order inside a pair is not significant: here pn_ is declared before pl_, and nothing in this
     * class depends on field order.
     */
    private String pn_qingduan;
    private String pl_qingduan;
    private String pl_gaimao;
    private String pn_gaimao;
    private String pl_shiwu;
    private String pn_shiwu;
    private String pl_sanfenmingzhong;
    private String pn_sanfenmingzhong;
    private String pl_sanfenbuzhong;
    private String pn_sanfenbuzhong;
    private String pl_mingzhong;
    private String pn_mingzhong;
    private String pl_buzhong;
    private String pn_buzhong;
    private String pl_faqiubuzhong;
    private String pn_faqiubuhzong;
    private String pl_faqiumingzhong;
    private String pn_faqiumingzhong;
    /**
     * Like every other statistic here, efficiency is kept as text; no rounding or formatting is
     * applied when it is stored or returned.
     */
    private String pl_efficiency;
    private String pn_efficiency;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object's state.
     */
    public List<Hot> getHot() {
        return hot;
    }

    /**
     * Keeps the caller's list reference as is; later changes the caller makes to that list show
     * through getHot.
     */
    public void setHot(List<Hot> hot) {
        this.hot = hot;
    }

    /**
     * Returns the stored text or null; it never parses the value or supplies a default.
     */
    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getTotal_touts() {
        return total_touts;
    }

    public void setTotal_touts(String total_touts) {
        this.total_touts = total_touts;
    }

    public String getTotal_score2() {
        return total_score2;
    }

    public void setTotal_score2(String total_score2) {
        this.total_score2 = total_score2;
    }

    public String getTotal_touts2() {
        return total_touts2;
    }

    public void setTotal_touts2(String total_touts2) {
        this.total_touts2 = total_touts2;
    }

    public String getTotal_touts3() {
        return total_touts3;
    }

    public void setTotal_touts3(String total_touts3) {
        this.total_touts3 = total_touts3;
    }

    /**
     * Each pl_/pn_ accessor below reads or writes only its own field and has no effect on the
     * other half of its pair.
     */
    public String getPl_lanqiu() {
        return pl_lanqiu;
    }

    public void setPl_lanqiu(String pl_lanqiu) {
        this.pl_lanqiu = pl_lanqiu;
    }

    public String getPn_lanqiu() {
        return pn_lanqiu;
    }

    public void setPn_lanqiu(String pn_lanqiu) {
        this.pn_lanqiu = pn_lanqiu;
    }

    public String getPl_zhugong() {
        return pl_zhugong;
    }

    public void setPl_zhugong(String pl_zhugong) {
        this.pl_zhugong = pl_zhugong;
    }

    public String getPn_zhugong() {
        return pn_zhugong;
    }

    public void setPn_zhugong(String pn_zhugong) {
        this.pn_zhugong = pn_zhugong;
    }

    public String getPn_qingduan() {
        return pn_qingduan;
    }

    public void setPn_qingduan(String pn_qingduan) {
        this.pn_qingduan = pn_qingduan;
    }

    public String getPl_qingduan() {
        return pl_qingduan;
    }

    public void setPl_qingduan(String pl_qingduan) {
        this.pl_qingduan = pl_qingduan;
    }

    public String getPl_gaimao() {
        return pl_gaimao;
    }

    public void setPl_gaimao(String pl_gaimao) {
        this.pl_gaimao = pl_gaimao;
    }

    public String getPn_gaimao() {
        return pn_gaimao;
    }

    public void setPn_gaimao(String pn_gaimao) {
        this.pn_gaimao = pn_gaimao;
    }

    public String getPl_shiwu() {
        return pl_shiwu;
    }

    public void setPl_shiwu(String pl_shiwu) {
        this.pl_shiwu = pl_shiwu;
    }

    public String getPn_shiwu() {
        return pn_shiwu;
    }

    public void setPn_shiwu(String pn_shiwu) {
        this.pn_shiwu = pn_shiwu;
    }

    public String getPl_sanfenmingzhong() {
        return pl_sanfenmingzhong;
    }

    public void setPl_sanfenmingzhong(String pl_sanfenmingzhong) {
        this.pl_sanfenmingzhong = pl_sanfenmingzhong;
    }

    public String getPn_sanfenmingzhong() {
        return pn_sanfenmingzhong;
    }

    public void setPn_sanfenmingzhong(String pn_sanfenmingzhong) {
        this.pn_sanfenmingzhong = pn_sanfenmingzhong;
    }

    public String getPl_sanfenbuzhong() {
        return pl_sanfenbuzhong;
    }

    public void setPl_sanfenbuzhong(String pl_sanfenbuzhong) {
        this.pl_sanfenbuzhong = pl_sanfenbuzhong;
    }

    public String getPn_sanfenbuzhong() {
        return pn_sanfenbuzhong;
    }

    public void setPn_sanfenbuzhong(String pn_sanfenbuzhong) {
        this.pn_sanfenbuzhong = pn_sanfenbuzhong;
    }

    public String getPl_mingzhong() {
        return pl_mingzhong;
    }

    public void setPl_mingzhong(String pl_mingzhong) {
        this.pl_mingzhong = pl_mingzhong;
    }

    public String getPn_mingzhong() {
        return pn_mingzhong;
    }

    public void setPn_mingzhong(String pn_mingzhong) {
        this.pn_mingzhong = pn_mingzhong;
    }

    public String getPl_buzhong() {
        return pl_buzhong;
    }

    public void setPl_buzhong(String pl_buzhong) {
        this.pl_buzhong = pl_buzhong;
    }

    public String getPn_buzhong() {
        return pn_buzhong;
    }

    public void setPn_buzhong(String pn_buzhong) {
        this.pn_buzhong = pn_buzhong;
    }

    public String getPl_faqiubuzhong() {
        return pl_faqiubuzhong;
    }

    public void setPl_faqiubuzhong(String pl_faqiubuzhong) {
        this.pl_faqiubuzhong = pl_faqiubuzhong;
    }

    public String getPn_faqiubuhzong() {
        return pn_faqiubuhzong;
    }

    public void setPn_faqiubuhzong(String pn_faqiubuhzong) {
        this.pn_faqiubuhzong = pn_faqiubuhzong;
    }

    public String getPl_faqiumingzhong() {
        return pl_faqiumingzhong;
    }

    public void setPl_faqiumingzhong(String pl_faqiumingzhong) {
        this.pl_faqiumingzhong = pl_faqiumingzhong;
    }

    public String getPn_faqiumingzhong() {
        return pn_faqiumingzhong;
    }

    public void setPn_faqiumingzhong(String pn_faqiumingzhong) {
        this.pn_faqiumingzhong = pn_faqiumingzhong;
    }

    public String getPl_efficiency() {
        return pl_efficiency;
    }

    public void setPl_efficiency(String pl_efficiency) {
        this.pl_efficiency = pl_efficiency;
    }

    public String getPn_efficiency() {
        return pn_efficiency;
    }

    /**
     * Like every setter here it overwrites without checking, so passing null clears the value.
     */
    public void setPn_efficiency(String pn_efficiency) {
        this.pn_efficiency = pn_efficiency;
    }

    /**
     * Non-static inner class: a Hot can only be built with an enclosing TeamStatisticData
     * instance, as in data.new Hot(), and each instance keeps a reference to that outer object.
     */
    public class Hot {
        /**
         * Position and value are both free text; nothing links a position to any field of the
         * outer class.
         */
        private String position;
        private String value;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getValue() {
            return value;
        }

        /**
         * Stores the value unchanged; an entry whose position is set but whose value is null is
         * allowed.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }
}
