/*
 * Carries a results page: a list of per-match rows and a list of named team entries, each holding
 * its own list of TeamData. Both row types are inner classes of this wrapper, and every value is a
 * plain field set and read through accessors.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * 赛事结果
 */
public class CompetitionResults {


    /**
     * Both lists stay null until their setters run; the getters hand back the same list objects,
     * not copies.
     */
    private List<ResutsData> list;
    private List<Team> team;


    public List<Team> getTeam() {
        return team;
    }

    public void setTeam(List<Team> team) {
        this.team = team;
    }

    public List<ResutsData> getList() {
        return list;
    }

    public void setList(List<ResutsData> list) {
        this.list = list;
    }



    /**
     * An inner (non-static) class, so each instance holds a reference to its enclosing
     * CompetitionResults and cannot be created without one.
     */
    public class ResutsData{

        /**
         * competion_now : 0
         * score : 3
         * other_party : 68
         * t_name : string
         * csid : 0
         * badge : string
         * tid : 0
         * other_badge : string
         */


        private int competion_now;
        /**
         * score, other_party, competion_now, csid, tid, other_tid and is_home are all ints
         * defaulting to 0, so an unset value and a zero look the same.
         */
        private int score;
        private int other_party;
        /**
         * t_name and t_name_other are two separate strings; nothing here links either one to tid
         * or other_tid.
         */
        private String t_name;
        private int csid;
        private String badge;
        private int tid;
        private String other_badge;
        /**
         * t_name_other, is_home and other_tid do not appear in the sample block above.
         */
        private String t_name_other;
        private int is_home;
        private int other_tid;

        public int getOther_tid() {
            return other_tid;
        }

        public void setOther_tid(int other_tid) {
            this.other_tid = other_tid;
        }

        public int getIs_home() {
            return is_home;
        }

        public void setIs_home(int is_home) {
            this.is_home = is_home;
        }

        public String getT_name_other() {
            return t_name_other;
        }

        public void setT_name_other(String t_name_other) {
            this.t_name_other = t_name_other;
        }

        public int getCompetion_now() {
            return competion_now;
        }

        public void setCompetion_now(int competion_now) {
            this.competion_now = competion_now;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getT_name() {
            return t_name;
        }

        public void setT_name(String t_name) {
            this.t_name = t_name;
        }

        public int getOther_party() {
            return other_party;
        }

        public void setOther_party(int other_party) {
            this.other_party = other_party;
        }

        public int getCsid() {
            return csid;
        }

        public void setCsid(int csid) {
            this.csid = csid;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public String getOther_badge() {
            return other_badge;
        }

        public void setOther_badge(String other_badge) {
            this.other_badge = other_badge;
        }

    }

    /**
     * Team is also an inner class; its data list is null until setData is called, and name is
     * stored independently of that list.
     */
    public class Team{
        private String name;
        private List<TeamData> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TeamData> getData() {
            return data;
        }

        public void setData(List<TeamData> data) {
            this.data = data;
        }
    }
}
