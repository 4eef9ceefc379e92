/*
 * One selectable option text, with a flag that tracks whether the player has picked it.
 */
package com.weltario.rrquestion.entity.idiom;

import java.io.Serializable;

public class IdiomOptionsInfo implements Serializable {
    public String content;
    public boolean isSelect;//是否被选择
    public IdiomOptionsInfo(String content,boolean isSelect){
        this.content = content;
        this.isSelect = isSelect;
    }
}
