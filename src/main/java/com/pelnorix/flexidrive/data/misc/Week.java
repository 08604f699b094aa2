/*
 * Numbers five weeks 1 to 5; getWeekByPosition returns the constant with that number, and any
 * other value, such as 0 or 6, yields FIRST.
 */
package com.pelnorix.flexidrive.data.misc;

public enum Week{
    FIRST(1), SECOND(2), THIRD(3), FORTH(4), FIFTH(5);

    private int position;

    Week(int i){
        position = i;
    }

    public static Week getWeekByPosition(int ipos){
        for(Week w : values()){
            if(w.position == ipos) return w;
        }
        return FIRST;
    }
}
