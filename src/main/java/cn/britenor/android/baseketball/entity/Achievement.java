/*
 * Holds a user's achievements in two lists of named entries, one for completed achievements and
 * one for unfinished ones.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * 成就: achievement_get are the completed ones, achievement the unfinished ones
 */
public class Achievement {
    private List<AchievementBlock> achievement_get;
    private List<AchievementBlock> achievement;

    public List<AchievementBlock> getAchievement_get() {
        return achievement_get;
    }

    public void setAchievement_get(List<AchievementBlock> achievement_get) {
        this.achievement_get = achievement_get;
    }

    public List<AchievementBlock> getAchievement() {
        return achievement;
    }

    public void setAchievement(List<AchievementBlock> achievement) {
        this.achievement = achievement;
    }

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing Achievement
     * instance; MyTeam.TeamList and NewsHead.DataList are declared the same way.
     */
    public class AchievementBlock {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
