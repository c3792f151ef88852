/*
 * Groups a list of table rows under an int type; each row keeps a team name and its record figures
 * as strings, so nothing here parses or computes them.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

public class AmidithionGroup {
    private int type;  // 1为A组，2为B组
    /**
     * Holds whatever list is passed to setGroups and stays null until then; the getter returns
     * that same list object.
     */
    private List<Group> groups;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    /**
     * Group is an inner (non-static) class, so each instance needs an enclosing AmidithionGroup,
     * and code building one from outside must write outer.new Group().
     */
    public class Group {


        private String team; //球队名字
        private String victoryOrefeat;// 胜负
        private String winate;//胜率
        private String goalifference;//净胜分
        private String goalAverage;//场均得分
        private String ntegral;//积分


        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public String getVictoryOrefeat() {
            return victoryOrefeat;
        }

        public void setVictoryOrefeat(String victoryOrefeat) {
            this.victoryOrefeat = victoryOrefeat;
        }

        public String getWinate() {
            return winate;
        }

        public void setWinate(String winate) {
            this.winate = winate;
        }

        public String getGoalifference() {
            return goalifference;
        }

        public void setGoalifference(String goalifference) {
            this.goalifference = goalifference;
        }

        public String getGoalAverage() {
            return goalAverage;
        }

        public void setGoalAverage(String goalAverage) {
            this.goalAverage = goalAverage;
        }

        public String getNtegral() {
            return ntegral;
        }

        public void setNtegral(String ntegral) {
            this.ntegral = ntegral;
        }
    }
}
