/*
 * Stores a team id and an int follow flag, both plain properties whose getters return 0 until
 * their setters run.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 关注球队返回实体
 */
public class FollowTeam {
    private int tid;              //关注球队id
    private int is_follow;       //是否关注 0:未关注   -:关注

    public int getTid() {
        return tid;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
