package cn.britenor.android.baseketball.entity;

/**
 * 意见反馈
 */
public class Feedback {

}
