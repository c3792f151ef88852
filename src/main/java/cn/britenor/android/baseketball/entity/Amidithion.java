/*
 * Stores two name strings and a proportion string in private fields.
 */
package cn.britenor.android.baseketball.entity;

public class Amidithion {

	private String nameOne;
	private String nameTwo;

	private String proportion;//分数比例
}
