/*
 * Holds one search result split into four lists: article, saishi, team and player. Each nested
 * type is static and Serializable, so the whole result can go into an Intent as one extra. Article
 * gets its fields and its serializability by extending NewsContent.
 */
package cn.britenor.android.baseketball.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果. Serializable, since SearchActivity hands the whole result to MoreActivity.
 */
public class Search implements Serializable {

    /**
     * Any of the four lists is null if it was never set, so check each one before reading its size
     * or iterating over it.
     */
    private List<Article> article;

    private List<Saishi> saishi;

    private List<Team> team;

    private List<Player> player;

    /**
     * The getters return the stored list itself, so any change a caller makes to that list shows
     * up in this Search.
     */
    public List<Article> getArticle() {
        return article;
    }

    public void setArticle(List<Article> article) {
        this.article = article;
    }

    public List<Saishi> getSaishi() {
        return saishi;
    }

    public void setSaishi(List<Saishi> saishi) {
        this.saishi = saishi;
    }

    public List<Team> getTeam() {
        return team;
    }

    public void setTeam(List<Team> team) {
        this.team = team;
    }

    public List<Player> getPlayer() {
        return player;
    }

    public void setPlayer(List<Player> player) {
        this.player = player;
    }

    /*文章: the same fields as a news list row*/
    public static class Article extends NewsContent {
    }

    /*赛事*/
    public static class Saishi implements Serializable {
        /**
         * Saishi and Team have the same shape; they differ only in naming the id cid or tid.
         */
        private int cid;
        private String short_name;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }
    }

    /*队伍*/
    public static class Team implements Serializable {
        private int tid;
        private String short_name;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }
    }

    /*球员: id is the player's user id*/
    public static class Player implements Serializable {
        /**
         * Player names its id field id, not uid, although it holds a user id, and its name field
         * is nickname rather than short_name.
         */
        private int id;
        private String nickname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
