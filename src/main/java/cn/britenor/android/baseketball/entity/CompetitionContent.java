/*
 * One row of a competition list: its id, a banner image reference and the full and short names,
 * held as plain fields with getters and setters.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 赛事列表项
 */
public class CompetitionContent {

    /**
     * An unset int field reads 0 and an unset String field reads null, so a reply that leaves out
     * a key yields these defaults.
     */
    private int id;
    private String banner;
    private String full_name;
    private String short_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }
}
