/*
 * Groups several parts into one object: a Header, a PlayerList of counters and rates, a
 * PlayerInfo, a list of Hot entries, and url and img strings. Each part lives in a field with a
 * plain getter and setter, and the four inner classes are non-static, so each of their instances
 * is bound to an enclosing PlayerStatistics. No method reads across parts, so nothing checks that
 * the header, counters and player info agree; the caller filling the object must keep them
 * consistent.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * With no declared constructor, the default one leaves header, list, player, hot, url and img all
 * null; a reader must check each part before use.
 */
public class PlayerStatistics {

    private Header header;

    /**
     * Despite its name, this holds a single PlayerList object, not a collection.
     */
    private PlayerList list;

    private PlayerInfo player;

    /**
     * Uses PlayerStatistics.Hot, which is a different type from PersonData.Hot; an instance of one
     * cannot be placed in a list of the other.
     */
    private List<Hot> hot;

    /**
     * url and img are stored exactly as set, with no checking of their form.
     */
    private String url;

    private String img;

    public Header getHeader ()
    {
        return header;
    }

    public void setHeader (Header header)
    {
        this.header = header;
    }

    public PlayerList getList ()
    {
        return list;
    }

    public void setList (PlayerList list)
    {
        this.list = list;
    }

    public PlayerInfo getPlayer ()
    {
        return player;
    }

    public void setPlayer (PlayerInfo player)
    {
        this.player = player;
    }


    /**
     * Returns the stored list, not a copy, so changes made through the result alter this object.
     */
    public List<Hot> getHot() {
        return hot;
    }

    public void setHot(List<Hot> hot) {
        this.hot = hot;
    }

    public String getUrl ()
    {
        return url;
    }

    public void setUrl (String url)
    {
        this.url = url;
    }

    public String getImg ()
    {
        return img;
    }

    public void setImg (String img)
    {
        this.img = img;
    }

    /**
     * Holds its own img field, separate from the outer img; setting one never changes the other.
     */
    public class PlayerInfo {

        private String img;

        /**
         * nike and nickname are two distinct fields with separate accessors.
         */
        private String nike;

        private String nickname;

        private String autograph;

        public String getImg ()
        {
            return img;
        }

        public void setImg (String img)
        {
            this.img = img;
        }

        public String getNike ()
        {
            return nike;
        }

        public void setNike (String nike)
        {
            this.nike = nike;
        }

        public String getNickname ()
        {
            return nickname;
        }

        public void setNickname (String nickname)
        {
            this.nickname = nickname;
        }

        public String getAutograph ()
        {
            return autograph;
        }

        public void setAutograph (String autograph)
        {
            this.autograph = autograph;
        }
    }

    /**
     * Same shape as PersonData.Hot but a separate non-static inner class, created from outside as
     * stats.new Hot().
     */
    public class Hot {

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

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Mixes three String fields with ten int fields; the strings are kept as text, while the ints
     * start at 0, so an unset counter reads the same as a real zero.
     */
    public class PlayerList {

        /**
         * These three string values are not computed from the int counters; a value such as "45.5"
         * or "45.5%" passes through unchanged.
         */
        private String fqmzl;

        private String sfmzl;

        private String tlmzl;

        /**
         * Plain int counters; no code here adds them together or limits their range, so negative
         * values are kept as set.
         */
        private int gaimao;

        private int fangui;

        private int weiti;

        private int hclb;

        private int weili;

        private int qclb;

        private int qiangduan;

        private int defen;

        private int shiwu;

        private int zhugong;

        public int getHclb() {
            return hclb;
        }

        public void setHclb(int hclb) {
            this.hclb = hclb;
        }

        public int getWeili() {
            return weili;
        }

        public void setWeili(int weili) {
            this.weili = weili;
        }

        public String getFqmzl ()
        {
            return fqmzl;
        }

        public void setFqmzl (String fqmzl)
        {
            this.fqmzl = fqmzl;
        }

        public int getGaimao ()
        {
            return gaimao;
        }

        public void setGaimao (int gaimao)
        {
            this.gaimao = gaimao;
        }

        public String getSfmzl ()
        {
            return sfmzl;
        }

        public void setSfmzl (String sfmzl)
        {
            this.sfmzl = sfmzl;
        }

        public int getWeiti ()
        {
            return weiti;
        }

        public void setWeiti (int weiti)
        {
            this.weiti = weiti;
        }

        public int getFangui ()
        {
            return fangui;
        }

        public void setFangui (int fangui)
        {
            this.fangui = fangui;
        }

        public String getTlmzl ()
        {
            return tlmzl;
        }

        public void setTlmzl (String tlmzl)
        {
            this.tlmzl = tlmzl;
        }

        public int getShiwu ()
        {
            return shiwu;
        }

        public void setShiwu (int shiwu)
        {
            this.shiwu = shiwu;
        }

        public int getZhugong ()
        {
            return zhugong;
        }

        public void setZhugong (int zhugong)
        {
            this.zhugong = zhugong;
        }

        public int getQclb ()
        {
            return qclb;
        }

        public void setQclb (int qclb)
        {
            this.qclb = qclb;
        }

        public int getQiangduan ()
        {
            return qiangduan;
        }

        public void setQiangduan (int qiangduan)
        {
            this.qiangduan = qiangduan;
        }

        public int getDefen ()
        {
            return defen;
        }

        public void setDefen (int defen)
        {
            this.defen = defen;
        }
    }

    /**
     * Keeps two parallel sets of fields, one plain and one with the orther_ prefix, each with its
     * own name, badge, autograph, tid and score.
     */
    public class Header {

        /**
         * is_home is an int, not a boolean, and nothing here uses it to swap the plain and orther_
         * fields, so callers decide how it relates to the two sets.
         */
        private int is_home;

        private String autograph;

        private int tid;

        private String orther_badge;

        private String name;

        private String short_name;

        private int cid;

        /**
         * score and orther_score are stored separately; nothing here compares them, so for a
         * result such as 98 to 95 the caller has to work out which side is ahead.
         */
        private int score;

        private int orther_score;

        private String orther_name;

        private String badge;

        private String orther_autograph;

        private int orther_tid;

        /**
         * place and time are free strings; time is not parsed into a date, so its format is
         * whatever was set.
         */
        private String place;

        private String  time;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getOrther_score() {
            return orther_score;
        }

        public void setOrther_score(int orther_score) {
            this.orther_score = orther_score;
        }

        public String getOrther_name() {
            return orther_name;
        }

        public void setOrther_name(String orther_name) {
            this.orther_name = orther_name;
        }

        public int getIs_home ()
        {
            return is_home;
        }

        public void setIs_home (int is_home)
        {
            this.is_home = is_home;
        }

        public String getAutograph ()
        {
            return autograph;
        }

        public void setAutograph (String autograph)
        {
            this.autograph = autograph;
        }

        public int getTid ()
        {
            return tid;
        }

        public void setTid (int tid)
        {
            this.tid = tid;
        }

        public String getBadge ()
        {
            return badge;
        }

        public void setBadge (String badge)
        {
            this.badge = badge;
        }

        public String getOrther_autograph ()
        {
            return orther_autograph;
        }

        public void setOrther_autograph (String orther_autograph)
        {
            this.orther_autograph = orther_autograph;
        }

        public String getOrther_badge ()
        {
            return orther_badge;
        }

        public void setOrther_badge (String orther_badge)
        {
            this.orther_badge = orther_badge;
        }

        public String getName ()
        {
            return name;
        }

        public void setName (String name)
        {
            this.name = name;
        }

        public String getShort_name ()
        {
            return short_name;
        }

        public void setShort_name (String short_name)
        {
            this.short_name = short_name;
        }

        public int getOrther_tid ()
        {
            return orther_tid;
        }

        public void setOrther_tid (int orther_tid)
        {
            this.orther_tid = orther_tid;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }
    }
}
