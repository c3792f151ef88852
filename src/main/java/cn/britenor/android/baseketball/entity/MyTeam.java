/*
 * Lists the teams a user belongs to, with each entry holding a team id, short name and badge, all
 * wrapped in a single list field.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * 我的球队
 */
public class MyTeam {
    private List<TeamList> list;

    public List<TeamList> getList() {
        return list;
    }

    public void setList(List<TeamList> list) {
        this.list = list;
    }

    /**
     * This is a non-static inner class, so new TeamList() needs an enclosing MyTeam instance, the
     * same as Achievement.AchievementBlock.
     */
    public class TeamList {
        private int tid;
        private String short_name;
        private String badge;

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

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }
    }
}
