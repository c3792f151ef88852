/*
 * Stores thirteen statistics, ten as int and three as String, each behind a plain getter and
 * setter with no checks and no derived values.
 */
package cn.britenor.android.baseketball.entity;

public class BasKetballTeamData {


    /**
     * hclb : 0         红卡次数
     * fqmzl : 0        罚球命中次数
     * weili : 0
     * gaimao : 0
     * sfmzl : 0        三分命中率
     * weiti : 0
     * fangui : 0
     * tlmzl : 0        投篮命中率
     * shiwu : 55
     * zhugong : 0
     * qclb : 0         黄卡次数
     * qiangduan : 0
     * defen : 0
     */

    private int hclb;
    /**
     * Unlike the int counters, fqmzl, sfmzl and tlmzl are Strings, so their values are kept
     * exactly as text; a caller doing arithmetic must parse them and handle a null or non-numeric
     * value.
     */
    private String fqmzl;
    /**
     * Int fields default to 0 when never set, so a 0 cannot be told apart from a value that was
     * never supplied.
     */
    private int weili;
    private int gaimao;
    private String sfmzl;
    private int weiti;
    private int fangui;
    private String tlmzl;
    private int shiwu;
    private int zhugong;
    private int qclb;
    private int qiangduan;
    private int defen;

    public int getHclb() {
        return hclb;
    }

    public void setHclb(int hclb) {
        this.hclb = hclb;
    }

    /**
     * Returns the stored text unchanged, or null if setFqmzl was never called.
     */
    public String getFqmzl() {
        return fqmzl;
    }

    public void setFqmzl(String fqmzl) {
        this.fqmzl = fqmzl;
    }

    public int getWeili() {
        return weili;
    }

    public void setWeili(int weili) {
        this.weili = weili;
    }

    public int getGaimao() {
        return gaimao;
    }

    public void setGaimao(int gaimao) {
        this.gaimao = gaimao;
    }

    public String getSfmzl() {
        return sfmzl;
    }

    public void setSfmzl(String sfmzl) {
        this.sfmzl = sfmzl;
    }

    public int getWeiti() {
        return weiti;
    }

    public void setWeiti(int weiti) {
        this.weiti = weiti;
    }

    public int getFangui() {
        return fangui;
    }

    public void setFangui(int fangui) {
        this.fangui = fangui;
    }

    public String getTlmzl() {
        return tlmzl;
    }

    public void setTlmzl(String tlmzl) {
        this.tlmzl = tlmzl;
    }

    public int getShiwu() {
        return shiwu;
    }

    public void setShiwu(int shiwu) {
        this.shiwu = shiwu;
    }

    public int getZhugong() {
        return zhugong;
    }

    public void setZhugong(int zhugong) {
        this.zhugong = zhugong;
    }

    public int getQclb() {
        return qclb;
    }

    public void setQclb(int qclb) {
        this.qclb = qclb;
    }

    public int getQiangduan() {
        return qiangduan;
    }

    public void setQiangduan(int qiangduan) {
        this.qiangduan = qiangduan;
    }

    public int getDefen() {
        return defen;
    }

    public void setDefen(int defen) {
        this.defen = defen;
    }
}
