/*
 * Holds one player's profile as a single nested DataList: img, nickname, autograph, weight,
 * height, age, position_value, habit and shoes. The codes are kept raw, so turning them into
 * labels is up to whoever reads them.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 球员信息; list is one object, the player asked for.
 */
public class SearchPlayer {
    private DataList list;

    public DataList getList() {
        return list;
    }

    public void setList(DataList list) {
        this.list = list;
    }

    /**
     * This is a static nested class, so it can be created without a SearchPlayer instance, unlike
     * the inner classes in MyTeam and NewsHead.
     */
    public static class DataList {
        private String img;
        private String nickname;
        private String autograph;
        private int weight;                 //0 为未填
        /**
         * height and age are ints like weight, and 0 is also what an unset value reads as.
         */
        private int height;
        private int age;
        private String position_value;      //"1".."5": PG SG SF PF C
        private int habit;                  //0 无 1 左手 2 右手
        private String shoes;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAutograph() {
            return autograph;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        /**
         * position_value is a String, so compare it with equals, for example "3".equals(...) for
         * SF, not with ==.
         */
        public String getPosition_value() {
            return position_value;
        }

        public void setPosition_value(String position_value) {
            this.position_value = position_value;
        }

        /**
         * getHabit returns the raw code, and values outside 0 to 2 are passed through unchecked.
         */
        public int getHabit() {
            return habit;
        }

        public void setHabit(int habit) {
            this.habit = habit;
        }

        public String getShoes() {
            return shoes;
        }

        public void setShoes(String shoes) {
            this.shoes = shoes;
        }
    }
}
