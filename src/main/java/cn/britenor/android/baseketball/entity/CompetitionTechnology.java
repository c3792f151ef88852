/*
 * Keeps a list of per-row technical statistics; each TechnologyData row mixes int totals, float
 * values, int ids and text fields, all exposed through getters and setters that store and return
 * values unchanged. No value is derived from another here, so any relationship among the counts is
 * not kept by this class.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * 赛事技术
 */
public class CompetitionTechnology {


    /**
     * Null until setList runs; the getter returns the stored list itself.
     */
    private List<TechnologyData> list;

    public List<TechnologyData> getList() {
        return list;
    }

    public void setList(List<TechnologyData> list) {
        this.list = list;
    }

    /**
     * An inner (non-static) class: each row needs an enclosing CompetitionTechnology, so it cannot
     * be created from a static context without one.
     */
    public class TechnologyData {
        /**
         * Of the 29 fields, seven are float (steals, score, miss, block, assists, backboard,
         * changjunzhugong), three are String and the other nineteen int; every setter takes its
         * field's own type, so no rounding or conversion happens here.
         */
        private int zongshiwu;
        private int uid;
        private float steals;
        /**
         * score is a float here, while CompetitionIntro and ResutsData keep score as an int, so
         * moving a value from here into those needs an explicit cast.
         */
        private float score;
        /**
         * sanfenmingzhong, sanfenchushou, three_points and sanfen are four independent ints;
         * nothing here keeps any of them consistent with another.
         */
        private int sanfenmingzhong;
        private int sanfenchushou;
        private int cid;
        private String nickname;
        private float miss;
        private int zongfen;
        /**
         * toulanmingzhong and toulan are also stored separately; a caller computing a ratio from
         * them with int division must guard against toulan being 0, which would throw
         * ArithmeticException.
         */
        private int toulanmingzhong;
        private int toulan;
        /**
         * The field and its accessors are spelled tNane, gettNane and settNane; any caller or
         * name-based mapping must use that exact spelling.
         */
        private String tNane;
        /**
         * three_points keeps its underscore, so its accessors are named getThree_points and
         * setThree_points.
         */
        private int three_points;
        private int tid;
        private float block;
        private float assists;
        private float backboard;
        private int hit;
        private float changjunzhugong;
        private int court;
        private int efficiency;
        /**
         * id, uid, cid and tid are four separate int ids, each 0 if never set.
         */
        private int id;
        private int sanfen;
        private int zonggaimao;
        /**
         * create_time is plain text; no date parsing or time-zone handling happens here.
         */
        private String create_time;
        private int zonglanban;
        private int zongqiangduan;
        private int zongzhugong;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public float getAssists() {
            return assists;
        }

        public void setAssists(float assists) {
            this.assists = assists;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public float getBackboard() {
            return backboard;
        }

        public void setBackboard(float backboard) {
            this.backboard = backboard;
        }

        public String gettNane() {
            return tNane;
        }

        public void settNane(String tNane) {
            this.tNane = tNane;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getCourt() {
            return court;
        }

        public void setCourt(int court) {
            this.court = court;
        }

        public float getBlock() {
            return block;
        }

        public void setBlock(float block) {
            this.block = block;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getThree_points() {
            return three_points;
        }

        public void setThree_points(int three_points) {
            this.three_points = three_points;
        }

        public int getHit() {
            return hit;
        }

        public void setHit(int hit) {
            this.hit = hit;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public float getSteals() {
            return steals;
        }

        public void setSteals(float steals) {
            this.steals = steals;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getEfficiency() {
            return efficiency;
        }

        public void setEfficiency(int efficiency) {
            this.efficiency = efficiency;
        }

        public float getMiss() {
            return miss;
        }

        public void setMiss(float miss) {
            this.miss = miss;
        }

        public int getToulan() {
            return toulan;
        }

        public void setToulan(int toulan) {
            this.toulan = toulan;
        }

        public int getSanfen() {
            return sanfen;
        }

        public void setSanfen(int sanfen) {
            this.sanfen = sanfen;
        }

        public int getZongfen() {
            return zongfen;
        }

        public void setZongfen(int zongfen) {
            this.zongfen = zongfen;
        }

        public int getZonglanban() {
            return zonglanban;
        }

        public void setZonglanban(int zonglanban) {
            this.zonglanban = zonglanban;
        }

        public int getZongzhugong() {
            return zongzhugong;
        }

        public void setZongzhugong(int zongzhugong) {
            this.zongzhugong = zongzhugong;
        }

        public int getZongqiangduan() {
            return zongqiangduan;
        }

        public void setZongqiangduan(int zongqiangduan) {
            this.zongqiangduan = zongqiangduan;
        }

        public int getToulanmingzhong() {
            return toulanmingzhong;
        }

        public void setToulanmingzhong(int toulanmingzhong) {
            this.toulanmingzhong = toulanmingzhong;
        }

        public int getSanfenchushou() {
            return sanfenchushou;
        }

        public void setSanfenchushou(int sanfenchushou) {
            this.sanfenchushou = sanfenchushou;
        }

        public int getSanfenmingzhong() {
            return sanfenmingzhong;
        }

        public void setSanfenmingzhong(int sanfenmingzhong) {
            this.sanfenmingzhong = sanfenmingzhong;
        }

        public int getZongshiwu() {
            return zongshiwu;
        }

        public void setZongshiwu(int zongshiwu) {
            this.zongshiwu = zongshiwu;
        }

        /**
         * changjunzhugong is a float while zongzhugong is an int; neither is computed from the
         * other in this class.
         */
        public float getChangjunzhugong() {
            return changjunzhugong;
        }

        public void setChangjunzhugong(float changjunzhugong) {
            this.changjunzhugong = changjunzhugong;
        }

        public int getZonggaimao() {
            return zonggaimao;
        }

        public void setZonggaimao(int zonggaimao) {
            this.zonggaimao = zonggaimao;
        }
    }
}
