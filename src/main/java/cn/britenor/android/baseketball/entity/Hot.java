/*
 * One shooting hot-zone entry, pairing a zone position with its value, both kept as Strings.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 投篮热区: position "1" to "11" and its value
 */
public class Hot {
    private String position;
    /**
     * value stays a String, so any numeric use needs parsing.
     */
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
