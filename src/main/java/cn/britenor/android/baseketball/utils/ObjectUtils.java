/*
 * Reports whether a reference is null: true for null, false otherwise.
 */
package cn.britenor.android.baseketball.utils;

public class ObjectUtils {

    public static boolean isNull(Object obj){
        if(obj==null){
            return true;
        }

        return false;
    }
}
